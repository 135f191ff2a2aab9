/*
 * Predicate passed to Lambda.exists over a set's fields in addImports. It returns true when the
 * field type contains <T> or is exactly T, as with Array<T>, and that adds the TypeVar T lines.
 */
package code;

import haxe.lang.Function;
import haxe.lang.StringExt;

import model.Field;

/**
	Tells whether a field uses the type parameter T.
**/
public class PythonCode_addImports_56__Fun_0 extends Function {
    public static PythonCode_addImports_56__Fun_0 __hx_current;

    public PythonCode_addImports_56__Fun_0() {
        super(1, 0);
    }

    @Override
    public Object __hx_invoke1_o(double d, Object o) {
        Field field = o == haxe.lang.Runtime.undefined ? (Field) (Object) Double.valueOf(d) : (Field) o;
        if (StringExt.indexOf(field.classType, "<T>", null) == -1) {
            return haxe.lang.Runtime.valEq(field.classType, "T");
        }
        return true;
    }
}
