/*
 * An association counts as a class, and so gets a generated file, only when it has fields or
 * methods of its own.
 */
package model;

import haxe.lang.EmptyObject;

/**
	An association between classes; it is a class of its own when it carries members.
**/
public class Association extends Set
{
	public Association(EmptyObject empty)
	{
		super(empty);
	}

	public Association(String className)
	{
		super(EmptyObject.EMPTY);
		Set.__hx_ctor_model_Set(this, className);
	}

	/**
		Tells whether the association carries fields or methods of its own (an association class).
	**/
	public boolean isClass()
	{
		// Constructors and accessors don't count here.
		return fields.length > 0 || methods.length > 0;
	}
}
