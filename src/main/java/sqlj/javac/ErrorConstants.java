package sqlj.javac;

/**
 * Marks the classes that report errors of the Java parser. The errors are numbered as the keys
 * of sqlj.mesg.JavacErrors ("m" and the number), and read with JavacErrors.get.
 */
public interface ErrorConstants
{
}
