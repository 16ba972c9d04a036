// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

/**
 * A BFILE value: a locator naming a file outside the database. H2 has no such type, so a BFILE
 * is only what a caller made from a locator; it is passed to H2 as the locator bytes.
 */
public class BFILE extends DatumWithConnection
{
  public BFILE(byte[] locator, java.sql.Connection conn)
  {
    super(locator.clone(), conn);
  }

  public byte[] getLocator()
  {
    return ((byte[]) m_value).clone();
  }
}
