/*
 * Keeps a table of recognized option keys, each mapped either to a shared "no value" marker or to
 * a String[2] holding the value and the place it came from. setOptions fills that table from a
 * property list, getOptionInfo turns it into rows taken from TranslatorOptions with any stored
 * value and location laid over them, and getOption reads one value, falling back to the
 * TranslatorOptions default. The boolean getters parse the text getOption returns.
 */
package sqlj.tools;

import java.util.Enumeration;
import java.util.Hashtable;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.options.HasOptions;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.OptionInfoArray;
import sqlj.framework.options.PropertyList;
import sqlj.mesg.SemanticOptions;
import sqlj.mesg.TranslatorOptions;

public class SqljOptions implements HasOptions
{
	/**
	 * One shared instance marks "known key, no value yet"; it is compared by identity (!=), so it
	 * is told apart from a String[] entry.
	 */
	private static final Boolean noValue = new Boolean(false);
	private Hashtable all_keys;
	private ErrorLog m_el;

	/*
	** if a key has a value, store it as a string with value and location
	** in a string[2]
	*/
	
	public SqljOptions(String[] keys, ErrorLog el)
	{
		this.m_el = el;
		this.all_keys = new Hashtable(keys.length);
		for (int i = 0; i < keys.length; i++)
		{	
			all_keys.put(keys[i], noValue);
		}
	}

	public void setOptions(PropertyList props, ErrorLog el) throws InvalidOptionException
	{
		// Keys are trimmed before lookup, and a key the constructor did not list is skipped; if a
		// key repeats, the last one read wins.
		Enumeration local_keys = props.propertyNames(false);
		while (local_keys.hasMoreElements())
		{
			String k = ((String)local_keys.nextElement()).trim();
			if (all_keys.get(k) == null)
			{
				// ignore unknown keys
				continue;
			}
			else
			{
				String[] V = new String[2];
				V[0] = props.getProperty(k);
				V[1] = props.getPropertyLocation(k);
				all_keys.put(k, V);
			}
		}
	}

	public String[][] getOptionInfo()
	{
		Enumeration keys = all_keys.keys(); 
		OptionInfoArray array = new OptionInfoArray();
		Object Value; 
		while (keys.hasMoreElements())
		{
			String key = (String)keys.nextElement();
			String[] info = TranslatorOptions.getOptionInfo(key);
			info[4] = SemanticOptions.theWordDefault();
			// Rows for keys with no stored value keep the TranslatorOptions value in info[2] and
			// show the default word as location in info[4].
			if ((Value = all_keys.get(key)) != null && Value != noValue) 
			{
				String[] V = (String[])Value;
				info[2] = V[0];
				info[4] = V[1];
			}
			array.addInfo(info);
		}
		return array.getInfo();
	}

	/*
	** Returns the value of an option, falling back to its default value.
	*/
	public String getOption(String key)
	{
		String[] info;
		Object Value;
		if ((Value = all_keys.get(key)) == null || Value == noValue)
		{
			String[] optionInfo = TranslatorOptions.getOptionInfo(key);
			info = new String[2];
			info[0] = (optionInfo[2]);
			info[1] = (optionInfo[4]);
			// The default is cached, and a key the constructor never listed is added here too, so
			// later getOptionInfo calls list it as well.
			all_keys.put(key, info);
		}
		else info = (String[])Value;

		return info[0];
	}

	/*
	** Boolean methods
	*/
	boolean getBoolean(String key)
	{
		try
		{	
			return getBooleanOption(key);
		}
		catch (InvalidOptionException e)
		{
			return false;
		}
	}

	/*
	** Boolean Methods
	*/
	boolean getBooleanOption(String key) throws InvalidOptionException
	{
		String temp = getOption(key);
		if (temp == null) return false;
		// The empty check runs before trimming: "" counts as true, but a value of only spaces
		// trims to "" and then is rejected. Example: " Yes " becomes "yes" and returns true.
		if (temp.equals("")) return true;
		temp = temp.toLowerCase().trim();
		if (temp.equals("1") || temp.equals("y")
			|| temp.equals("yes") || temp.equals("t")
			|| temp.equals("true") || temp.equals("on")
			|| temp.equals("+"))
			return true;
		else if (temp.equals("0") || temp.equals("n")
			|| temp.equals("no") || temp.equals("f")
			|| temp.equals("false") || temp.equals("off")
			|| temp.equals("-"))
			return false;
		else
		{
			throw new InvalidOptionException(temp);
		}
	}

}// class SqljOptions
