/*
 * Lexical token that holds its kind, image and start and end positions. It links to the next token
 * and to a chain of special tokens that came before it. Static counters record how many tokens
 * were created and finalized for printDiagnostics. getType maps token kinds to JSClass types.
 */
package sqlj.javac;

import sqlj.framework.JSClass;

public
class Token
  implements JavaParserImplConstants
{

    public final String toString()
    {
        return image;
    }

    /**
     * Returns a plain Token whatever the kind, and the caller sets kind and image.
     */
    public static final Token newToken(int i)
    {
        switch(i)
        {
        default:
            return new Token();
        }
    }

    /**
     * The token manager creates its tokens here, with kind and image set.
     */
    public static Token newToken(int ofKind, String image)
    {
        Token token = newToken(ofKind);
        token.kind = ofKind;
        token.image = image;
        return token;
    }

    /**
     * Each construction raises numCreated and, when needed, the high-water mark of live tokens.
     */
    public Token()
    {
        specialToken = null;
        numCreated++;
        if(numHighest < numLive())
            numHighest = numLive();
    }

    /**
     * Counts tokens reclaimed by the garbage collector. numDeleted is volatile because finalizers
     * run on the collector's finalizer thread.
     */
    protected void finalize() throws Throwable
    {
        numDeleted++;
        super.finalize();
    }

    public static void printDiagnostics()
    {
        System.out.println();
        System.out.println("Tokens created:     " + numCreated);
        System.out.println("Tokens deleted:     " + numDeleted);
        System.out.println("Highest number:     " + numHighest);
        System.out.println("Current number:     " + numLive());
        System.out.println();
        // The count is taken before System.gc so the difference shows tokens finalized during that
        // collection. Finalizers may run later, so this number can be lower than the tokens
        // actually freed.
        int i = numDeleted;
        System.gc();
        System.out.println("Garbage-collected:  " + (numDeleted - i));
        System.out.println("Remaining:          " + numLive());
        System.out.println();
        i = numDeleted;
    }

    /**
     * The recursion writes the deepest special token first, then each later one, and this token's
     * image last.
     */
    final StringBuffer getTextTo(StringBuffer stringbuffer)
    {
        if(specialToken != null)
            specialToken.getTextTo(stringbuffer);
        stringbuffer.append(image);
        return stringbuffer;
    }

    final String getText()
    {
        return getTextTo(new StringBuffer()).toString();
    }

    /**
     * Copies the whole special-token chain with dup, but next is cleared so the copy stands alone.
     */
    final Token dup()
    {
        Token token = newToken(kind);
        token.kind = kind;
        token.beginLine = beginLine;
        token.beginColumn = beginColumn;
        token.endLine = endLine;
        token.endColumn = endColumn;
        token.image = image;
        token.next = null;
        if(specialToken == null)
            token.specialToken = null;
        else
            token.specialToken = specialToken.dup();
        return token;
    }

    /**
     * Kinds not listed return null. For kind 72 an image ending in l or L gives long, so "10L" is
     * long and "10" is int. For kind 76 an image ending in f or F gives float, so "1.5f" is float
     * and "1.5" is double.
     */
    public final JSClass getType()
    {
        switch(kind)
        {
        default:
            return null;

        case 49:
            return JSClass.short_TYPE;

        case 43:
            return JSClass.null_TYPE;

        case 61:
            return JSClass.void_TYPE;

        case 40:
            return JSClass.long_TYPE;

        case 24:
            return JSClass.double_TYPE;

        case 31:
            return JSClass.float_TYPE;

        case 38:
            return JSClass.int_TYPE;

        case 72:
            if(image.endsWith("l") || image.endsWith("L"))
                return JSClass.long_TYPE;
            else
                return JSClass.int_TYPE;

        case 28:
        case 59:
            return JSClass.boolean_TYPE;

        case 15:
            return JSClass.byte_TYPE;

        case 18:
        case 78:
            return JSClass.char_TYPE;

        case 76:
            if(image.endsWith("f") || image.endsWith("F"))
                return JSClass.float_TYPE;
            else
                return JSClass.double_TYPE;

        case 79:
            return JSClass.String_TYPE;

        case 13:
            return JSClass.boolean_TYPE;
        }
    }

    private static final int numLive()
    {
        return numCreated - numDeleted;
    }

    static int numCreated = 0;
    static volatile int numDeleted = 0;
    static int numHighest = 0;
    public int kind;
    public int beginLine;
    public int beginColumn;
    public int endLine;
    public int endColumn;
    public String image;
    public Token next;
    public Token specialToken;

}
