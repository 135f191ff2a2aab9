package code;

import haxe.lang.Function;

import model.Field;
import model.Set;

/**
	Tells whether a parameter is not a field of the given set.
**/
public class PythonCode_generateConstructor_125__Fun extends Function {
    public Set set;

    public PythonCode_generateConstructor_125__Fun(Set set) {
        super(1, 0);
        this.set = set;
    }

    @Override
    public Object __hx_invoke1_o(double d, Object o) {
        Field field = o == haxe.lang.Runtime.undefined ? (Field) (Object) Double.valueOf(d) : (Field) o;
        // True when the name matches no field of set. Such parameters are passed to the superclass
        // constructor.
        return set.getFieldCode(field.className) == null;
    }
}
