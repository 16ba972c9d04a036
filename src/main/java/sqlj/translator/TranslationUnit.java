package sqlj.translator;

import java.io.IOException;

import sqlj.util.OutputContext;
import sqlj.util.ParseContext;

/**
 * A translation unit is a single file to be translated.
 */
public interface TranslationUnit {

    /**
     * Values returned by getType.
     */
    static final int SQLJ_UNIT = 1;
    static final int JAVA_UNIT = 2;
    static final boolean SUCCESS = true;

    // Most of these methods should only be called by the appropriate stage.

    public String getName();
    public void setPackageName(String pkg);
    public String getPackageName();
    public int    getType();
    /**
     * Opens the input on the first call; later calls return the same context.
     */
    public ParseContext getInput() throws IOException;
    /**
     * Opens the output on the first call; after translationComplete a new call opens it again.
     */
    public OutputContext getOutput() throws IOException;

    // Callback to allow unit to clean up any files it wrote, and to
    // free any internal data structures
    public void translationComplete(boolean success) throws IOException;
}
