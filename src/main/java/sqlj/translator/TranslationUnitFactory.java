/*
 * Holds the output directories and source encoding that translation units are created with.
 * setOptions fills them from a PropertyList, and the package-private getters read them back. Each
 * directory option is checked against the file system; the first bad one is logged as a JSError
 * and stops setOptions with InvalidOptionException. The source of each value is kept for
 * reporting, and getOptionInfo reports only the dir option.
 */
package sqlj.translator;

import java.io.File;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.framework.options.HasOptions;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.PropertyList;
import sqlj.mesg.OptionDesc;
import sqlj.mesg.TranslatorErrors;

/**
 * Class TranslationUnitFactory holds the settings used to create
 * TranslationUnits for files read by the Translator.
 *
 * this class handles the following options:
 * <ul>
 * <li> dir <i>(String)</i>:
 *	The directory to put the generated <code>.java</code> files in.
 * <li> d <i>(String)</i>:
 *	The directory to put the generated serialized files in.
 * <li> encoding <i>(String)</i>:
 *	The encoding of the files.
 * </ul>
 */

public class TranslationUnitFactory
implements HasOptions
{
    TranslationUnitFactory()
    {}

    String getDirectory()
    {
        return m_directory;
    }

    String getSerDirectory()
    {
        return m_ser_directory;
    }

    String getEncoding()
    {
        return m_encoding;
    }

    public void setOptions(PropertyList options, ErrorLog log)
    throws InvalidOptionException
    {
        m_directory =
        options.getProperty("dir");
        // An empty dir value counts as unset, so getDirectory returns null rather than an empty
        // path.
        if (m_directory != null && m_directory.equals(""))
            m_directory = null;
        // The value TEMP.DIR skips both the directory check and the recording of its location.
        if (m_directory != null && ! m_directory.equals("TEMP.DIR"))
        {
            m_dir_location = options.getPropertyLocation("dir");
            File ddir = new File(m_directory);
            if (!ddir.isDirectory())
            {
                log.addEntry(
                    new JSError(
                        OptionDesc.bad_option("dir", m_dir_location,
                            TranslatorErrors.not_a_directory(m_directory)
                        )
                    )
                );
                // Validation stops here, so the d and encoding options are not read in this case.
                throw new InvalidOptionException();
            }
        }
        m_ser_directory = options.getProperty("d");
        if (m_ser_directory != null && m_ser_directory.equals(""))
            m_ser_directory = null;
        // d follows the same empty-to-null rule as dir but has no TEMP.DIR exception, so any
        // non-empty value must name an existing directory.
        if (m_ser_directory != null)
        {
            m_ser_dir_location = options.getPropertyLocation("d");
            File ddir = new File(m_ser_directory);
            if (!ddir.isDirectory())
            {
                log.addEntry(
                    new JSError(
                        OptionDesc.bad_option("d", m_ser_dir_location,
                                            TranslatorErrors.
                                            not_a_directory(m_ser_directory))));
                throw new InvalidOptionException();
            }
        }
        m_encoding = options.getProperty("encoding");
        // When encoding is unset, its location keeps the default origin and the JVM file.encoding
        // property is used, or 8859_1 if that is unset too. After a successful setOptions,
        // getEncoding therefore never returns null.
        if (m_encoding != null)
            m_enc_location = options.getPropertyLocation("encoding");
        else
            // default encoding is the value of the "file.encoding" system property
            m_encoding = System.getProperty("file.encoding", "8859_1");
    }

    /**
     * Each location starts as the default origin and is replaced only when its option is read from
     * the property list.
     */
    private String m_dir_location =
        OptionDesc.default_origin();
    private String m_directory = null;
    private String m_ser_dir_location =
        OptionDesc.default_origin();
    private String m_ser_directory = null;
    private String m_enc_location =
        OptionDesc.default_origin();
    private String m_encoding = null;

    public String[][] getOptionInfo()
    {
        // The single dir row holds the current directory, or OptionDesc.input_dir() when it is
        // unset, plus the recorded location.
        return new String[][] {
            {"dir",
            OptionDesc.directory(), (
                m_directory == null
                    ? OptionDesc.input_dir()
                    : m_directory),
                    OptionDesc.java_dir(),
                    m_dir_location
                    }
            };
    }

}
