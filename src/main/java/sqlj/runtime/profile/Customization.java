package sqlj.runtime.profile;

import java.io.Serializable;

/**
 * A customization registered in a profile by a profile customizer. It is saved with the profile,
 * so it must be serializable.
 */
public interface Customization extends Serializable
{
}
