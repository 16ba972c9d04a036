package sqlj.runtime.profile.util;

import java.sql.Connection;

import sqlj.framework.error.ErrorLog;
import sqlj.runtime.ConnectionContext;
import sqlj.runtime.profile.Profile;

/**
 * A profile customizer: it changes a profile, usually by registering a customization in it.
 * CustomizerHarness runs it on the profiles of .ser and .jar files; its JavaBeans properties are
 * the harness options named after them.
 */
public interface ProfileCustomizer
{
    /**
     * Whether this customizer can work with the given connection; null stands for "no
     * connection".
     */
    public boolean acceptsConnection(Connection conn);

    /**
     * Customizes one profile.
     * @param ctx a context on the customization connection, or null if there is none
     * @param log where problems and status are reported
     * @param io  the file the profile comes from
     * @return true if the profile was changed and must be written back
     */
    public boolean customize(Profile profile, ConnectionContext ctx, ErrorLog log,
                             ProfileIOContext io);
}
