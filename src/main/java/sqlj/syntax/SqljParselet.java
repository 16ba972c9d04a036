/*
 * Wraps a syntax element together with a Parselet that a ParseletFactory builds for it, and acts
 * as that Parselet inside the Java syntax tree. Most Parselet calls are forwarded to the inner
 * delegate. Where the delegate would hand back itself as scope, enclosing class, defining unit or
 * info, the wrapper returns itself instead, so callers never see the inner object. Code generation
 * surrounds the delegate's output with a comment that holds the element's source text.
 */
package sqlj.syntax;

import java.io.IOException;

import sqlj.codegen.ParseletFactory;
import sqlj.javac.ASTCompilationUnit;
import sqlj.javac.RMSqljNode;
import sqlj.util.ClassNameResolver;
import sqlj.util.OutputContext;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;

public class SqljParselet extends RMSqljNode implements Parselet{
    Elem elem;
    Parselet parselet;
    
    /**
     * The delegate is built once here, and each forwarding method below relies on it being
     * non-null.
     */
    SqljParselet(ParseletFactory pf,Elem elem) throws ParseException{
        this.elem=elem;
        parselet=pf.newParselet(elem);
    }
    
    public void setScope(Parselet p){
        parselet.setScope(p);
    }
    
    public Parselet getScope(){
        Parselet t=parselet.getScope();
        if (t==parselet) t=this;
        return t;
    }
    
    public Parselet getEnclosingClass(){
        Parselet t=parselet.getEnclosingClass();
        if (t==parselet) t=this;
        return t;                
    }
    
    public Parselet getDefiningUnit(){
        Parselet t=parselet.getDefiningUnit();
        if (t==parselet) t=this;
        return t;                
    }
    
    public void setInfo(Object o){
        parselet.setInfo(o);
    }
    
    public Object getInfo(){
        Object o=parselet.getInfo();
        if (o==parselet) o=this;
        return o;
    }
    
    public TypeDescriptor getDescriptor(){
        return parselet.getDescriptor();
    }
    
    public ClassNameResolver getClassResolver(){
        return parselet.getClassResolver();
    }
    
    
    public boolean generate(OutputContext c) throws IOException{
        CommentWriter out=new CommentWriter(c.getWriter());
        StringBuffer sb=new StringBuffer();
        elem.getTextTo(sb);
        // Normal mode writes the element text between two full star lines; the closing banner
        // after generation below matches this.
        if (sb.length() > 0 && !(ASTCompilationUnit.mig())) {
            out.beginComment();
            out.write("************************************************************\n");
            out.write(sb.toString());
            sb = null;
            out.write("\n************************************************************");
            out.endComment();
        } else {
            out.beginComment();
            out.write(sb.toString());
            String foo = "\n************************************************************";
            // In migration mode, or when the text is empty, a newline and at most one star per
            // text character are written, for example ten characters give a newline plus ten
            // stars, and empty text gives only the newline.
            if (sb.toString().length()+1<foo.length()) {
                out.write(foo.substring(0,sb.toString().length()+1));
            } else {
                out.write(foo);
            }
            out.endComment();

        }
        // The delegate writes its code between the opening comment above and the closing star line
        // below.
        boolean result=parselet.generate(c);
        if (!(ASTCompilationUnit.mig())) {
            out.beginComment();
            out.write("************************************************************");
            out.endComment();
        }
        sb = null;
        return result;
    }    
    
    /**
     * Only cursor and context elements count as declarations.
     */
    public boolean isDeclaration(){
        return elem instanceof CursorElem || elem instanceof ContextElem;
    }
    

            /**
            * The package name
            */
    private String m_packageName;

    public String getPackageName() {
                return m_packageName;
            }

    public void setPackageName(String packageName) {
                m_packageName = packageName;
                // The name is also pushed to the delegate so both report the same package.
                parselet.setPackageName(packageName);
            }

    public void setLineNo(int line) {
		elem.setLineNo(line);
    }

    public void setColNo(int col) {
	elem.setColNo(col);
    }   
}
