package oracle.jpub.publish;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.jpub.sqlrefl.DefaultArgsHolderType;
import oracle.jpub.sqlrefl.Method;
import oracle.jpub.sqlrefl.SqlType;
import oracle.jpub.sqlrefl.Type;

/** MethodSignatureFilter filters methods based on a signature.
 *  It takes a <method name> or a <package name>.<method name> that can contain
 *  wild card as well as optional input parameters that require exact match.
 *  Both the method names and the parameters are case insensitive.
 *
 * <BR><B> Examples: </B><BR>
 *    myMethod(char, char).<BR>
 *    pkg1_pkg2.getCursor_%(date).<BR>
 *
 * <UL>
 * <LI> Method name without (). <BR>
 *      Matches 0 to many signature.
 * <LI> Method name with %. <BR>
 *      Matches 0 to many signature. <BR>
 *      % is percent character for SQL like statement. <BR>
 * <LI> Method name with empty (). <BR>
 *      Matches only 0 parameter signature.
 * <LI> Method name with parameters. <BR>
 *      Matches only exact match signature. <BR>
 * <LI> %rowtype. <BR>
 *      Matches any rowtype. <BR>
 * </UL>
 *
**/
public class MethodSignatureFilter extends MethodFilter
{
  /** built in for method signature filter to support %rowtype type
  **/
  public static final String ROWTYPE = "%ROWTYPE";

  /** Method filter entry consists of a method name a list of parameter
   *  types separated by comma inside ()
  **/
  class Entry
  {
    public Entry(String methodName, String[] paramTypeNames)
    {
      m_methodName = methodName.toUpperCase();
      m_paramTypeNames = paramTypeNames;
    }

    public Boolean acceptMethod(Method method, boolean preApprove)
    {
      String methodName = method.getName();
      Type[] paramTypes = method.getParamTypes();

      /** m_methodName will not be null.
      **/
      if(m_methodName == null)
        return null;

      // A trailing % in the filter name matches any method name starting with the part before it;
      // both sides are compared in upper case only if the method name is already upper case.
      boolean methodMatched = methodName.equals(m_methodName) ||
        (m_methodName.endsWith("%") &&
         methodName.startsWith(m_methodName.substring(0, m_methodName.length()-1)));

      /** if it is preApprove, return true only if methodName matches
          otherwise, return null to let other matching filter
          approves the method
      **/
      if(preApprove)
      {
        if(methodMatched)
          return new Boolean(true);
        else
          return null;
      }

      /**
        In non preApprove mode, return true if m_paramTypeName is not
        specified and methodMatched. In case methodMatched is false,
        return null to let other filter to approve the method.
      **/
      if(m_paramTypeNames == null)
      {
        if(methodMatched)
          return new Boolean(true);
        else
          return null;
      }

      /**
        In non preApprove and m_paramTypeNames is specified, determine
        if the parameters match. If parameter matches, then return
        true (independent of methodMatched). Otherwise, return null to
        let other filter to approve the method.
      **/
      if(paramTypes == null || paramTypes.length != m_paramTypeNames.length)
        return null;

      for(int i=0; i<m_paramTypeNames.length; i++)
      {
        // Dots become underscores on both sides so qualified names compare the same way.
        String filterName = m_paramTypeNames[i].replace('.', '_');

        String paramName = null;
        SqlType paramType = (SqlType)paramTypes[i];
        // For a parameter with a default, its value type is compared.
        if(paramType instanceof DefaultArgsHolderType)
          paramType = ((DefaultArgsHolderType)paramType).getValueType();

        paramName = paramType.getSqlName().getTypeName().replace('.', '_');

        // A filter name may match the tail of the parameter type name, so DATE matches
        // SCHEMA_DATE; subidx must be positive so an equal-length name is not compared twice.
        int subidx = paramName.length() - filterName.length();
        if(MethodSignatureFilter.ROWTYPE.equalsIgnoreCase(filterName))
        {
          // %ROWTYPE accepts any parameter type name ending with ROWTYPE.
          if(!paramName.endsWith("ROWTYPE"))
            return null;
        }
        else
        {
          if(!paramName.equalsIgnoreCase(filterName) &&
             !(subidx > 0 && paramName.substring(subidx).equalsIgnoreCase(filterName)))
            return null;
        }
      }
      // Reached only when every parameter matched; the method name is not checked here.
      return new Boolean(true);
    }

    String getMethodName()
    {
      return m_methodName;
    }

    private String m_methodName = null;
    private String[] m_paramTypeNames = null;
  }

  public MethodSignatureFilter()
  {
  }

  public MethodSignatureFilter(String sig)
  {
    /** format of the signature 'name(param1, param2, param3, ...)'
     *  the signature can consist of multiple filter with , in between
    **/
    StringTokenizer stn = new StringTokenizer(sig, ",");

    while(stn.hasMoreTokens())
    {
      String token = stn.nextToken();
      // Commas inside the parentheses separate parameters, so the pieces are joined again.
      while(token.indexOf("(") > -1 && token.indexOf(")") < 0 && stn.hasMoreTokens())
        token = token + "," + stn.nextToken();
      String name = token.trim();
      String[] params = null;

      if(token.indexOf("(") > -1)
      {
        name = token.substring(0, token.indexOf("(")).trim();
        // The text up to the closing parenthesis holds the parameters.
        int end = token.indexOf(")") > -1 ? token.indexOf(")") : token.length();
        token = token.substring(token.indexOf("(")+1, end);

        StringTokenizer stn2 = new StringTokenizer(token, ",");

        Vector v = new Vector();
        while(stn2.hasMoreTokens())
        {
          v.addElement(stn2.nextToken().trim());
        }

        params = (String[])v.toArray(new String[0]);
      }

      addEntry(name, params);
    }
  }

  public void addEntry(String methodName, String[] paramTypeNames)
  {
    if(m_filterEntries == null)
      m_filterEntries = new Vector();

    m_filterEntries.addElement(new Entry(methodName, paramTypeNames));
  }

  public boolean acceptMethod(Method method, boolean preApprove)
  {
    // Entries are checked from the last added to the first, so later entries take precedence; no
    // entry deciding means rejection.
    if(m_filterEntries != null && m_filterEntries.size() > 0)
      for(int i= m_filterEntries.size()-1; i>=0; i--)
      {
        Entry entry = (Entry) m_filterEntries.elementAt(i);

        Boolean accepted = entry.acceptMethod(method, preApprove);
        if(accepted != null)
          return accepted.booleanValue();
      }

    return false;
  }

  public String[] getMethodNames()
  {
    ArrayList names = new ArrayList();

    if(m_filterEntries != null)
    {
      for(int i=0; i<m_filterEntries.size(); i++)
      {
        Entry entry = (Entry) m_filterEntries.elementAt(i);
        names.add(entry.getMethodName());
      }
    }

    return (String[]) names.toArray(new String[0]);
  }

  public boolean isSingleMethod()
  {
    checkSingleMethod();
    return m_singleMethodName != null;
  }

  public String getSingleMethodName()
  {
    checkSingleMethod();
    return m_singleMethodName;
  }

  private void checkSingleMethod()
  {
    if(m_singleMethodChecked)
      return;

    // The result is computed once and cached; entries added later do not change it.
    m_singleMethodChecked = true;

    if(m_filterEntries != null && m_filterEntries.size() == 1)
    {
      Entry entry = (Entry)m_filterEntries.get(0);
      m_singleMethodName = entry.getMethodName();
      /** a name with a wild card may match several methods,
          so it does not count as a single method
      **/
      if(m_singleMethodName.indexOf("%") > -1)
        m_singleMethodName = null;
    }
  }

  private boolean m_singleMethodChecked = false;
  private String m_singleMethodName;
  private Vector m_filterEntries = null;
}
