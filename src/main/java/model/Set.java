/*
 * A class or interface of the diagram: its name, superclass link, interface flag and member lists,
 * plus lookups of a field by name or by the element type of an Array field.
 */
package model;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

/**
	A class or interface of the diagram, with its members.
**/
public class Set extends HxObject
{
	public Set(EmptyObject empty) {}

	public Set(String className)
	{
		__hx_ctor_model_Set(this, className);
	}

	protected static void __hx_ctor_model_Set(Set self, String className)
	{
		self.className = className;
		self.fields = new Array<Field>();
		self.navFields = new Array<Field>();
		self.methods = new Array<Method>();
		self.accessors = new Array<Method>();
		self.constructors = new Array<Method>();
	}

	public String className;

	public boolean isInterface;

	/** The superclass, or null. **/
	public Set superset;

	public Array<Field> fields;

	/** The fields that navigate the associations of this class. **/
	public Array<Field> navFields;

	public Array<Method> methods;

	/** The get and set methods. **/
	public Array<Method> accessors;

	public Array<Method> constructors;

	/**
		Gives the field or navigation field with the given name, or null.
	**/
	public Field getFieldCode(String name)
	{
		// fields are searched before navFields and the first exact name match wins, so a field
		// hides a navigation field of the same name.
		Array<Field> all = fields.concat(navFields);
		for (int n = 0; n < all.length; n++) {
			if (Runtime.valEq(all.__get(n).className, name)) {
				return all.__get(n);
			}
		}
		return null;
	}

	/**
		Gives the field or navigation field whose type is Array<type>, or null.
	**/
	public Field getFieldFromArrayType(String type)
	{
		Array<Field> all = fields.concat(navFields);
		for (int n = 0; n < all.length; n++) {
			// The type is matched as exact text: "Pet" finds a field typed "Array<Pet>" but not
			// one typed "Array< Pet >".
			if (Runtime.valEq(all.__get(n).classType, "Array<" + type + ">")) {
				return all.__get(n);
			}
		}
		return null;
	}
}
