package model;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;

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
		Tells whether the return type or a parameter's type is T or contains "<T>".
	**/
	public boolean isGeneric()
	{
		Array<Field> typed = new Array<Field>(new Field[]{this}).concat(params);
		for (int n = 0; n < typed.length; n++) {
			String t = typed.__get(n).classType;
			if (Runtime.valEq(t, "T") || StringExt.indexOf(t, "<T>", null) != -1) {
				return true;
			}
		}
		return false;
	}
}
