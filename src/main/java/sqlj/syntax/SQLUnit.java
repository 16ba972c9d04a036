package sqlj.syntax;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sqlj.framework.checker.SQLToken;
import sqlj.framework.error.JSError;
import sqlj.mesg.SemanticErrors;
import sqlj.semantics.sql.SQLTokenizer;
import sqlj.util.ExpressionDescriptor;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;
import sqlj.util.io.ErrorLogger;

public class SQLUnit {

    private Parselet scope;
    
    private java.lang.StringBuffer sqlStringBuffer = new java.lang.StringBuffer();
    private String sqlString = null;
    private String dynamicSqlString = null;
    private StringBuffer javaCommentText = new StringBuffer();
    Vector bindList = new Vector();
    Vector markerList = null;
    int operType = 1023;

    private Object descriptor;
    // the vendor descriptor
    private Object vend_descriptor;
    
    private boolean isFetch;
    private boolean isSelect;
    /**
     * When set, direct binds referring to the same host item are merged
     * in getBindByIdentifierExprs().
     */
    private boolean isBindByIdentifier;

    private Object[] m_metaBinds;

    /**
     * Creates a SQLUnit with an empty StringBuffer.
     */
    SQLUnit() {
        isFetch = false;
        isSelect = false;
        isBindByIdentifier = false;
    }

    /**
     * Creates a SQLUnit with an initial token.  Only the special tokens
     * of the initial token are added.
     */
    SQLUnit(Token t) {
        // A token of kind 20 marks a select; selects count as fetch statements too, as does kind
        // 21.
        isSelect = (t.kind == 20);
        isFetch = (t.kind == 21 ||
            isSelect);
        // Only the leading special tokens are kept; the image of the initial token itself is not
        // added here.
        addToken( t.specialToken );
        isBindByIdentifier = false;
    }

    /**
     * Adds a token and its special tokens to the SQLUnit.
     */
    void addToken(Token t) {
        if (t == null) {
            return;
        }
        // Special tokens are added recursively before the token image, so they keep their source
        // order.
        addToken( t.specialToken );
        if (sqlStringBuffer.length() > 0) {
            sqlStringBuffer.append(t.image);
            javaCommentText.append(t.image);
        } else {
            // While the buffer is still empty, a token of kind 8 is dropped, so it never starts
            // the SQL text.
            if(t.kind != 8) {
                sqlStringBuffer.append(t.image);
                javaCommentText.append(t.image);
            };
        }
    }

    /**
     * Adds a host expression evaluation placeholder ("?") to the SQLUnit.
     */
    void addQuestionMark(Token t) {
        if (t != null) {
            addToken( t.specialToken );
        }
        // The spaces around "?" keep the marker from merging with neighbouring text; the comment
        // text shows ":" instead.
        sqlStringBuffer.append(" ? ");
        javaCommentText.append(":");
        // Appending a marker changes the SQL, so the cached marker positions are dropped and
        // rebuilt on demand.
        markerList = null;
    }

    public void addSpace() {
        sqlStringBuffer.append(" ");
    }
    
    /**
     * Sets the actual SQL String.  Resets the original buffer and
     * any other fields that need to be reset.
     */
    public void setSQL(String sql) {
        // Once the SQL is set, the buffer is null; the add methods must not be called afterwards
        // or they throw NullPointerException.
        sqlString = sql;
        dynamicSqlString = null;
        sqlStringBuffer = null;
        markerList = null;
    }

    /**
     * Returns the actual SQL String
     */
    public String getSQL() {
        // The first call freezes the buffer into a string, so later appends fail; every read after
        // that returns the same text.
        if (sqlStringBuffer != null) {
            sqlString = sqlStringBuffer.toString();
            sqlStringBuffer = null;
        }
        return sqlString;
    }

    /**
     * Returns the dynamic SQL String for this SQL operation.
     * This is the SQL with dynamic bind expressions replaced by metasql.
     * It is null if any dynamic bind expression has no metasql.
     */
    public String getDynamicSQL() {
        if(!m_isDynamic) {
            return getSQL();
        } else {
            // A non-null m_metaBinds means the work was already done, so the cached result is
            // returned even when it is null.
            if(dynamicSqlString != null || m_metaBinds != null) {
                return dynamicSqlString;
            }

            java.lang.StringBuffer dynamicSqlBuffer =
                new java.lang.StringBuffer();
            int start = 0;
            boolean all_are_simple = true;
            // One slot per non-virtual bind, indexed by the position of its "?" marker.
            m_metaBinds = new Object[getNumActualBindExprs()];
            int thidx = 1;
            int vidx = 1;
            // Only non-virtual direct binds advance thidx, so thidx stays in step with the "?"
            // markers in the SQL.
            for(int i = 1; i <= this.bindList.size(); i++) {
                Object oo = bindList.elementAt(i - 1);
                if(!(oo instanceof DirectBindExpr)) {
                    continue;
                } else {
                    DirectBindExpr be = (DirectBindExpr) oo;
                    if(be.isVirtual()) {
                        continue;
                    } else {
                        if(be.isDynamic()) {
                            m_metaBinds[thidx - 1] = be.getMetaSQL();
                            // p is the offset of the marker for this bind; the text up to p is
                            // copied and the "?" itself is skipped.
                            int p = getMarkerPosition(thidx);
                            // A dynamic bind without metasql makes the whole dynamic SQL null, but
                            // the loop still goes on filling m_metaBinds.
                            if(be.getMetaSQL() == null) {
                                all_are_simple = false;
                            } else {
                                dynamicSqlBuffer.append(
                                    getSQL().substring(start, p));
                                dynamicSqlBuffer.append(be.getMetaSQL());
                            }
                            start = p + 1;
                        } else {
                            // Static binds record their running number among static binds; for
                            // example, with binds static, dynamic, static the array holds 1,
                            // metasql, 2.
                            m_metaBinds[thidx - 1] = new Integer(vidx++);
                        }
                        thidx++;
                    }
                }
            }
            if(!all_are_simple) {
                dynamicSqlString = null;
            } else {
                // The SQL after the last replaced marker is appended as is.
                dynamicSqlBuffer.append(getSQL().substring(start));
                dynamicSqlString = dynamicSqlBuffer.toString();
            }
            return dynamicSqlString;
        }
    }
    
    public boolean isDynamic() {
        return m_isDynamic;
    }

    /**
     * Returns the metabind array for this SQL operation
     */
    public Object[] getMetaBinds() {
        if(m_isDynamic) {
            // Building the dynamic SQL fills m_metaBinds as a side effect.
            if(m_metaBinds == null) {
                getDynamicSQL();
            }
            return m_metaBinds;
        } else
            return null;
    }

    void getTextTo(StringBuffer out) {
        out.append(javaCommentText.toString());
    }

    /**
     * Adds a bind expression to the bind list and its text to the
     * comment text.
     */
    void addBindExpr(BindExpr be) {
        // A null bind is stored too, so positions in the list still count it.
        bindList.addElement(be);
        if(be != null) {
            be.getTextTo(javaCommentText);
            be.setScope(scope);
            // Once one direct bind is dynamic, the unit stays dynamic.
            if(!m_isDynamic && be instanceof DirectBindExpr) {
                m_isDynamic = ((DirectBindExpr) be).isDynamic();
            }
        }
    }
    private boolean m_isDynamic = false;

    // where the INTO list was taken out of the SQL text, or -1
    int intoPosition = -1;

    void addIntoBindExpr(Token t, IntoBindExpr be) {
        addToken(t.specialToken);
        intoPosition = sqlStringBuffer.length();
        addBindExpr(be);
        sqlStringBuffer.append(" ");
    }
    
    /**
     * Inserts a bind expression at the beginning of the bind list.
     */
    public void prependBindExpr(BindExpr b) {
        insertBindExprAt(b, 1);
    }

    /**
     * Inserts a bind expression into the bind list at the specified
     * (1-based) position.
     */
    public void insertBindExprAt(BindExpr b, int position) {
        // position is 1-based; position 1 inserts at the front. An index out of range makes Vector
        // throw.
        bindList.insertElementAt(b, position - 1);
        if (b != null) {
            b.setScope(scope);
        }
    }

    /**
     * Returns the enumeration of BindExpr's for this SQL
     */
    public Enumeration getBindExprs() {
        return bindList.elements();
    }

    /**
     * Returns the enumeration of BindExpr's for this SQL,
     * assuming bind by identifier (may impact only the
     * direct bind expressions) 
     *
    */
    public Enumeration getBindByIdentifierExprs(){
        // Build the list of bindings, recording for each direct bind
        // that refers to an already seen host item the index of its
        // first occurrence.

        if (!isBindByIdentifier) {
            return getBindExprs();
        }

        Enumeration elems = bindList.elements();
        Vector newBindList = new Vector();
        Vector directBindList = new Vector();
        BindExpr be;
        // iNew counts the binds that have a "?" marker (the non-virtual ones), 1-based, and matches
        // the indexes used by setBinding.
        int iNew=1;
        while (elems.hasMoreElements()) {
            be = (BindExpr) elems.nextElement();
            if (be instanceof DirectBindExpr) {
                int iOld = firstAppear((DirectBindExpr) be, directBindList); 
                // A repeated host item maps its index to the 1-based position of its first
                // occurrence in directBindList, which lists the binds that have a marker.
                if (iOld != -1) {
                    setBinding(iNew, iOld+1);
                }
                // Repeated binds are still listed, so the enumeration keeps one entry per original
                // bind.
                newBindList.addElement(be);
                directBindList.addElement(be);
                iNew++;
            } else {  
                newBindList.addElement(be);
                // A function return has its own "?" marker.
                if (!be.isVirtual()) {
                    directBindList.addElement(be);
                    iNew++;
                }
            }
        }       
        return newBindList.elements();
    }

    /**
     * Check if a bind is already in use
     * @param be  bind to check
     * @param l   list of currently used binds
     * @return the index in l of a bind using the truly same java variable, 
     *         -1 otherwise.
     */
    private int firstAppear(DirectBindExpr be, Vector l){
        String other;
        // Binds are matched by host item name; a bind with no name can still match through its
        // text if that text ends in "[0]".
        String name = getHostItemName(be); 
        if (name == null) {
            // handle now this case ":[] IT" which is not supported by getHostItemName
            StringBuffer text = new StringBuffer();
            be.getTextTo(text);
            if (text.length() > 3) {
                if(text.toString().substring(text.length()-3).equals("[0]")) {
                    name = text.toString();
                } 
            } 
        }
        if (name == null) {
            return -1;
        }
        for (int i = 0;i < l.size(); i++) {
            Object el = l.elementAt(i);
            if (el instanceof DirectBindExpr) {
                DirectBindExpr b = (DirectBindExpr) el;
                other = getHostItemName(b);
                if (other == null) {
                    // handle now this case ":[] IT" which is not supported by getHostItemName
                    StringBuffer text = new StringBuffer();
                    b.getTextTo(text);
                    if (text.length() > 3) {
                        if(text.toString().substring(text.length()-3).equals("[0]")) {
                            other = text.toString();
                        } 
                    }                    
                }
                if (name.equals(other)) {
                    // both bind are refering to the same Java variable  
                    int d1 = b.getModality();
                    int d2 = be.getModality();
                    // The modalities are merged onto the first occurrence: mixes such as 1 with 4,
                    // or 0 with 4, or any mix involving 2, become 2. The first bind is left
                    // unchanged when its value already equals 2 or equals the second.
                    if ( !(d1 == d2 || d1== 2)) {
                        if (d1 == 0) {
                            if (d2 == 4 || d2 == 2) {
                                b.setModality(2);                            
                            }
                        } else if (d2 == 0) {
                             if (d1 == 4) {
                                b.setModality(2);                            
                            }
                        } else if (d1 == 1 && d2 == 4) {
                            b.setModality(2);                            
                        } else if (d1 == 4 && d2 == 1) {
                            b.setModality(2);                            
                        } else if (d2 == 2) {
                            b.setModality(2);                            
                        } 
                    }
                    // Only the first matching entry is reported.
                    return i;           
                } 
            }
        }
        return -1;
    }

 
    /**
     * Returns, if any, the original host item name of the given bind object.
     */
    private String getHostItemName(DirectBindExpr be){
        String result = null;
        // Errors are gathered into a local logger that is never returned, so a failure here only
        // shows up as a null result.
        ErrorLogger el = new ErrorLogger();
        try {
            if (be.getParselet() == null) {
                el.addEntry(new JSError(SemanticErrors.internalError("SQLUnit-1")));
            } else {
                TypeDescriptor td = null;
                try {
                    td = be.getParselet().getDescriptor();
                } catch (Exception e) {
                    el.addEntry(new JSError("SQLUnit-2: "+e.getMessage()));
                }
 
                if (td == null) {
                    el.addEntry(new JSError(SemanticErrors.internalError("SQLUnit-3")));
                } else {
                    if (td instanceof ExpressionDescriptor) {
                        result = ((ExpressionDescriptor)td).getName();
                    } else {
                        el.addEntry(new JSError(SemanticErrors.internalError("SQLOperationImpl-19")));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            el.addEntry(new JSError(SemanticErrors.internalError("SQLUtil-4")));
        }

        return result;
    }
    
    /**
     * If the SQLUnit has an into clause, it will return the BindExpr
     * associated with it.
     */
    public IntoBindExpr getIntoBindExpr() {
        Enumeration enum1 = getBindExprs();
        while (enum1.hasMoreElements()) {
            BindExpr unknown_expr = (BindExpr) enum1.nextElement();
            if (unknown_expr instanceof IntoBindExpr) {
                return (IntoBindExpr) unknown_expr;
            }
        }
        return null;            // none found
    }

    /**
     * If the SQLUnit has an RETURN clause, it will return the BindExpr
     * associated with it.
     */
    public ReturnBindExpr getReturnBindExpr() {
        Enumeration enum1 = getBindExprs();
        while (enum1.hasMoreElements()) {
            BindExpr unknown_expr = (BindExpr) enum1.nextElement();
            if (unknown_expr instanceof ReturnBindExpr) {
                return (ReturnBindExpr) unknown_expr;
            }
        }
        return null;            // none found
    }

    /**
     * Returns the number of BindExpr objects in this SQLUnit that are
     * not virtual.
     */
    public int getNumActualBindExprs() {
        int bindcount = 0;
        Enumeration enum1 = getBindExprs();
        while (enum1.hasMoreElements()) {
            BindExpr unknown_expr = (BindExpr) enum1.nextElement();
            if (!unknown_expr.isVirtual()) {
                bindcount++;
            }
        }
        return bindcount;
    }

    public void setOperationType(int t) {
        operType = t;
    }
    
    public int getOperationType() {
        return operType;
    }


    /**
      * Get positions of ? in SQL statement. -1 if not found.
      */
    public int getMarkerPosition(int marknumber) {
        if (markerList == null) {
            markerList = new Vector();
            // Markers are found by tokenizing the final SQL, so a "?" inside a literal or comment
            // is not counted as a marker.
            SQLTokenizer sts = new SQLTokenizer(new sqlj.util.io.ErrorLogger(), getSQL(), true);
            int markerNum = 0;
            while (sts.hasMoreElements()) {
                SQLToken stok = (SQLToken) sts.nextElement();
                if (stok.tokenType() == 3) {
                    markerList.addElement(new Integer(stok.tokenPosition()));
                    markerNum++;
                }
            }
        }
        try {
            // marknumber is 1-based; an out-of-range number yields -1 instead of an exception.
            return ((Integer) (markerList.elementAt(marknumber - 1))).intValue();
        } catch (Exception e) {
            return -1;
        }

    }

    Enumeration getTokenList() {
        // stub
        throw new RuntimeException();
    }

    void setScope(Parselet scope) {
        this.scope = scope;
        Enumeration enum1 = getBindExprs();
        while (enum1.hasMoreElements()) {
            Object expr = enum1.nextElement();
            if (expr instanceof Parselet) {
                ((Parselet) expr).setScope(this.scope);
            } else if (expr instanceof Elem) {
                ((Elem) expr).setScope(this.scope);
            } else if (expr instanceof BindExpr) {
                ((BindExpr) expr).setScope(this.scope);
            } else if (expr instanceof SQLUnit) {
                ((SQLUnit) expr).setScope(this.scope);
            }
        }
    }

    public void setDescriptor(Object descriptor) {
        this.descriptor = descriptor;
    }

    public Object getDescriptor() {
        return descriptor;
    }

    public void setVendorDescriptor(Object vendor_descriptor) {
        this.vend_descriptor = vendor_descriptor;
    }

    public Object getVendorDescriptor() {
        return vend_descriptor;
    }

    boolean isFetchStatement() {
        return isFetch;
    }

    boolean isSelectStatement() {
        return isSelect;
    }
    
    // Mapping of bind indexes in generated SQL.
    private Hashtable m_ref_map = new Hashtable();
    
    /**
     * Make a simple mapping between bind index in the SQL statement and
     * bind object referred to by it.
     */
    public void setBinding(int bindIndex, int referIndex) {
        m_ref_map.put(new Integer(bindIndex), new Integer(referIndex));
    }

    /**
     * Returns the bind index of the bind object referred to by the
     * given bind index in the SQL statement, -1 if none.
     */
    public int getBinding(int bindIndex) {
        Integer i = (Integer) m_ref_map.get(new Integer(bindIndex));
        if (i == null) {
            return -1;
        } else {
            return i.intValue();
        }
    }

    public void setBindByIdentifier(boolean b) {
        isBindByIdentifier = b;
    }

    /** 
     * Get SQL text where mapped binds are referenced as ":n".
     */
    public String getSQLBindByIdentifier() {
        String sql = getSQL();
        // With dynamic binds present, the SQL is returned unchanged.
        if (getMetaBinds() != null) {
            return sql;
        }
        SQLTokenizer sts = new SQLTokenizer(new sqlj.util.io.ErrorLogger(), sql, true);
        String newstr = "";
        int thindex = 1;
        int start = 0;
        while (sts.hasMoreElements()) {
            SQLToken stok = (SQLToken) sts.nextElement();
            int p = stok.tokenPosition();
            if (stok.tokenType() == 3) {
                int refindex = getBinding(thindex);
                // Only mapped markers are rewritten; for example, a second marker mapped to 1
                // becomes ":1" and replaces the "?".
                if (refindex > -1) {
                    newstr = newstr + sql.substring(start, p);
                    newstr = newstr + ":" + refindex;
                    start = p + 1;
                }
                thindex++;
            }
        }
        // The tail after the last rewrite is kept; with no mapped markers the full SQL is
        // returned.
        if(start < sql.length()) {
            newstr = newstr + sql.substring(start);
        }
        return newstr;
    }
    /**
     * Get parselet associated with this SQLUnit.
     * @return scope.
     */
    public Parselet getScope() {
        return scope;
    }
}
