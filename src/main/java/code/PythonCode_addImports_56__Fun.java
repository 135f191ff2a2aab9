/*
 * Predicate passed to Lambda.exists over a set's methods in addImports; it returns the method's
 * isGeneric result, so a generic method adds the TypeVar T lines.
 */
package code;

import haxe.lang.Function;

import model.Method;

/**
	Tells whether a method is generic.
**/
public class PythonCode_addImports_56__Fun extends Function {
    public static PythonCode_addImports_56__Fun __hx_current;

    public PythonCode_addImports_56__Fun() {
        super(1, 0);
    }

    @Override
    public Object __hx_invoke1_o(double d, Object o) {
        return (o == haxe.lang.Runtime.undefined ? (Method) (Object) Double.valueOf(d) : (Method) o).isGeneric();
    }
}
