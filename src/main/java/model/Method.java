/*
 * Extends Field with a parameter list, using className as the method name and classType as the
 * return type, so constructors, accessors and methods share one shape.
 */
package model;

import code.PythonCode_addImports_56__Fun_0;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Lambda;

/**
	A method, constructor or accessor; its classType is the return type, "" when nothing is returned.
**/
public class Method extends Field
{
	public Method(EmptyObject empty)
	{
		super(empty);
	}

	public Method(String className, String classType)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_model_Method(this, className, classType);
	}

	protected static void __hx_ctor_model_Method(Method self, String className, String classType)
	{
		self.params = new Array<Field>();
		Field.__hx_ctor_model_Field(self, className, classType);
	}

	public Array<Field> params;

	/**
		Tells whether the return type or a parameter's type uses the type parameter T.
	**/
	public boolean isGeneric()
	{
		// The method itself leads the list, so its return type is tested along with every
		// parameter's type.
		return Runtime.toBool(Lambda.exists(new Array<Field>(new Field[]{this}).concat(params), new PythonCode_addImports_56__Fun_0()));
	}
}
