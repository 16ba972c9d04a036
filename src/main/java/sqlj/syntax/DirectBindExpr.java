package sqlj.syntax;

import sqlj.util.Parselet;

/**
 * A host expression written in the SQL text: ":x", ":(expr)", ":OUT x",
 * or the dynamic form ":{ expr :: metasql }".
 * The modality is 0 when no mode is written, 1 IN, 2 INOUT, 4 OUT.
 */
public class DirectBindExpr extends BindExpr {

    /**
     * Indexed by modality; 0 and 3 have no name and write nothing.
     */
    static final String[] MODE_NAMES = { null, "IN", "INOUT", null, "OUT" };

    private Parselet m_parselet;
    private int m_modality;
    private boolean m_dynamic;
    private String m_metaSQL;

    DirectBindExpr(Parselet parselet, int modality) {
        m_parselet = parselet;
        m_modality = modality;
    }

    /**
     * A dynamic bind: its value is SQL text; metaSQL (may be null) is the
     * SQL that stands for it while the statement is checked.
     */
    DirectBindExpr(Parselet parselet, int modality, String metaSQL) {
        this(parselet, modality);
        m_dynamic = true;
        m_metaSQL = metaSQL;
    }

    public Parselet getParselet() {
        return m_parselet;
    }

    public int getModality() {
        return m_modality;
    }

    public void setModality(int modality) {
        m_modality = modality;
    }

    public boolean isDynamic() {
        return m_dynamic;
    }

    public String getMetaSQL() {
        return m_metaSQL;
    }

    public void setScope(Parselet scope) {
        super.setScope(scope);
        if (m_parselet != null) {
            m_parselet.setScope(scope);
        }
    }

    public void getTextTo(StringBuffer sb) {
        // The bounds test means a modality outside the table writes no mode.
        if (m_modality > 0 && m_modality < MODE_NAMES.length && MODE_NAMES[m_modality] != null) {
            sb.append(MODE_NAMES[m_modality]).append(' ');
        }
        if (m_dynamic) {
            // For example, "{ expr :: metasql }"; the " :: " part appears only when metaSQL is not
            // null.
            sb.append("{ ");
            exprTextTo(m_parselet, sb);
            if (m_metaSQL != null) {
                sb.append(" :: ").append(m_metaSQL);
            }
            sb.append(" }");
        } else {
            // ":(expr)" gives the text of expr, without the parentheses
            exprTextTo(m_parselet, sb);
        }
    }
}
