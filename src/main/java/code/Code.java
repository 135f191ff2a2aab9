/*
 * Shared static helpers: one picks the default value a generator writes for a diagram type, the
 * other turns an accessor name into the field it reaches.
 */
package code;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;

/**
	Helpers shared by the code generators.
**/
public class Code extends HxObject
{
	public Code(EmptyObject empty) {}

	public Code()
	{
		__hx_ctor_code_Code(this);
	}

	protected static void __hx_ctor_code_Code(Code self) {}

	/**
		Gives the default value of a type.
		@param	type	The type as the diagram writes it.
		@param	listValue	The value for lists, and for other types when otherValue is null.
		@param	otherValue	The value for other types.
		@return			"0" for Int, "0.0" for Float and Double, two quotes for String, else listValue or otherValue.
	**/
	public static String getDefaultValue(String type, String listValue, String otherValue)
	{
		if (Runtime.valEq(type, "Int")) {
			return "0";
		} else if (Runtime.valEq(type, "Float") || Runtime.valEq(type, "Double")) {
			return "0.0";
		} else if (Runtime.valEq(type, "String")) {
			return "\"\"";
		}
		// Any type starting with "Array" takes listValue: with "[]" and "None", "Array<Int>" gives
		// "[]" and "Pet" gives "None"; with otherValue null, every other type gives listValue.
		return (Runtime.valEq(StringExt.substr(type, 0, 5), "Array") || otherValue == null) ? listValue : otherValue;
	}

	/**
		Gives the name of the field that a get or set method reaches: getFirstName gives firstName.
		@param	methodName	The name of the method.
		@param	prefix		The prefix to drop; null drops the first three letters.
	**/
	public static String extractFieldName(String methodName, String prefix)
	{
		// Only the first remaining letter is lowered, so "getURL" gives "uRL", and prefix "is"
		// turns "isDone" into "done".
		String r = StringExt.substr(methodName, prefix == null ? 3 : prefix.length(), null);
		return StringExt.charAt(r, 0).toLowerCase() + StringExt.substr(r, 1, null);
	}
}
