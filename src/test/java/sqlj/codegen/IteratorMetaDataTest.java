package sqlj.codegen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import sqlj.framework.JSClass;
import sqlj.runtime.ForUpdate;
import sqlj.runtime.NamedIterator;
import sqlj.runtime.PositionedIterator;

/** The columns an iterator class declares, which the online checker matches to the select list. */
class IteratorMetaDataTest
{
  /**
   * Abstract, since only the method signatures matter here; ename and sal are the columns.
   */
  abstract static class Emp implements NamedIterator
  {
    public abstract String ename();
    public abstract int sal();
    // written by the code generator, not columns
    public abstract boolean next();
    public abstract Map getTypeMap();
  }

  /**
   * Three getters but two columns: the hidden ROWID getter is not counted, so getCol2 and getCol3
   * become positions 1 and 2.
   */
  abstract static class EmpForUpdate implements PositionedIterator, ForUpdate
  {
    public abstract String getCol1(); // the hidden ROWID
    public abstract String getCol2();
    public abstract double getCol3();
  }

  /**
   * It is both kinds of iterator at once, which the constructor rejects.
   */
  abstract static class Both implements NamedIterator, PositionedIterator
  {
  }

  @Test
  void columnsOfNamedAndPositionedIterators()
  {
    IteratorMetaData named = new IteratorMetaData(JSClass.reflectSystemClass(Emp.class), null);
    assertTrue(named.isByName());
    assertEquals(2, named.getColumnCount());
    // a named iterator's columns are matched by name; reflection gives them in no set order
    int sal = named.getColumnName(1).equals("sal") ? 1 : 2;
    assertEquals("ename", named.getColumnName(3 - sal));
    assertEquals(JSClass.int_TYPE, named.getColumnType(sal));

    IteratorMetaData positioned = new IteratorMetaData(JSClass.reflectSystemClass(EmpForUpdate.class), null);
    assertTrue(positioned.isByPosition());
    assertEquals(2, positioned.getColumnCount());
    assertEquals(JSClass.String_TYPE, positioned.getColumnType(1));
    assertEquals(JSClass.double_TYPE, positioned.getColumnType(2));

    IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
      () -> new IteratorMetaData(JSClass.reflectSystemClass(Both.class), null));
    assertTrue(e.getMessage().contains("NamedIterator"), e.getMessage());
  }
}
