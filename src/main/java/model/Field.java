/*
 * A named, typed member with a visibility and a static flag; Method builds on it, and generators
 * read its public fields directly.
 */
package model;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

/**
	A field of a class: its name, its type as the diagram writes it, and its modifiers.
**/
public class Field extends HxObject
{
	public static final int ACCESS_PUBLIC = 0;
	public static final int ACCESS_PRIVATE = 1;
	public static final int ACCESS_PROTECTED = 2;

	public Field(EmptyObject empty) {}

	public Field(String className, String classType)
	{
		__hx_ctor_model_Field(this, className, classType);
	}

	protected static void __hx_ctor_model_Field(Field self, String className, String classType)
	{
		self.className = className;
		self.classType = classType;
		// New fields start public and, by Java default, not static; per the tests, private and
		// protected names get a leading underscore in Python.
		self.visibility = ACCESS_PUBLIC;
	}

	/** The name of the field. **/
	public String className;

	/** The type: Int, Float, Double, String, Date, Time, DateTime, Array<X>, T or a class name. **/
	public String classType;

	public boolean isStatic;

	/** One of ACCESS_PUBLIC, ACCESS_PRIVATE and ACCESS_PROTECTED. **/
	public int visibility;
}
