package code;

import haxe.lang.Function;

import model.Field;

/**
	Tells whether a parameter has the same name as the given field.
**/
public class PythonCode_generateConstructor_139__Fun extends Function {
    public Field field;

    public PythonCode_generateConstructor_139__Fun(Field field) {
        super(1, 0);
        this.field = field;
    }

    @Override
    public Object __hx_invoke1_o(double d, Object o) {
        Field other = o == haxe.lang.Runtime.undefined ? (Field) (Object) Double.valueOf(d) : (Field) o;
        // Names alone are compared. A parameter named like the field counts even if its type
        // differs.
        return haxe.lang.Runtime.valEq(field.className, other.className);
    }
}
