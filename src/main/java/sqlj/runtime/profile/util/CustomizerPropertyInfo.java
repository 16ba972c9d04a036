package sqlj.runtime.profile.util;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean information of a profile customizer: the customizer's properties, which a customizer
 * harness shows and sets as options. A subclass names each property and its description.
 */
public class CustomizerPropertyInfo extends SimpleBeanInfo
{
    /**
     * One descriptor per property, in the order given to the constructor.
     */
    protected PropertyDescriptor[] m_props;

    /**
     * @param beanClass the customizer class; it must have the get (or is) and set methods of
     *                  each property
     * @param props     per property, its name and its description (null for none)
     * @exception IllegalArgumentException beanClass lacks the methods of a property
     */
    public CustomizerPropertyInfo(Class beanClass, String[][] props)
    {
        // Descriptors keep the order of props, so the harness lists the options in that order.
        m_props = new PropertyDescriptor[props.length];
        for (int i = 0; i < props.length; i++)
        {
            try
            {
                // The descriptor needs a getter (or an is-method for a boolean) and a setter named
                // after the property on beanClass, or the constructor fails.
                m_props[i] = new PropertyDescriptor(props[i][0], beanClass);
            }
            catch (IntrospectionException e)
            {
                // The constructor declares no checked exception, so an introspection failure is
                // rethrown unchecked and names the customizer class.
                throw new IllegalArgumentException(beanClass.getName() + ": " + e.getMessage());
            }
            // With a null description the descriptor keeps its default short description.
            if (props[i][1] != null)
                m_props[i].setShortDescription(props[i][1]);
        }
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // The array itself is returned, so a caller that changes it changes this bean information.
        return m_props;
    }
}
