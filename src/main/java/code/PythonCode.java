/*
 * Turns a diagram model into Python source text, one module string per class-like set. generate
 * walks the diagram and calls generateClass for each kept set. generateClass joins, in order, the
 * import block from addImports, the class header, the class-level static fields, an __init__ from
 * generateConstructor and the method stubs from generateMethods. getType maps model type names to
 * Python annotations and is shared by the import, constructor and method builders, while static
 * Code helpers supply default values and field names. All methods are static and keep no state
 * between calls.
 */
package code;

import haxe.ds.StringMap;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.Std;

import model.Association;
import model.Diagram;
import model.Field;
import model.Method;
import model.Set;

/**
	Generates the Python code.
**/
public class PythonCode extends HxObject
{
	/**
	 * Annotation data held as nested dynamic objects; it is set once in the static block below and
	 * is not read elsewhere in this class.
	 */
	public static Object __meta__;

	static {
		// Metadata: generateMethods carries @SuppressWarnings("checkstyle:CyclomaticComplexity")
		DynamicObject suppress = new DynamicObject(new String[]{"SuppressWarnings"},
				new Object[]{new Array(new Object[]{"checkstyle:CyclomaticComplexity"})}, new String[0], new double[0]);
		DynamicObject statics = new DynamicObject(new String[]{"generateMethods"}, new Object[]{suppress}, new String[0],
				new double[0]);
		__meta__ = new DynamicObject(new String[]{"statics"}, new Object[]{statics}, new String[0], new double[0]);
	}

	/**
	 * Allocates without running the initializer hook; the no-argument constructor runs it, and its
	 * body is empty.
	 */
	public PythonCode(EmptyObject empty) {}

	public PythonCode()
	{
		__hx_ctor_code_PythonCode(this);
	}

	protected static void __hx_ctor_code_PythonCode(PythonCode self) {}

	/**
		Generates a Python file for each class of the Diagram.
		@param	d		The diagram of which Python code is to be generated.
		@return			The sets of files, with their corresponding filenames.
	**/
	public static StringMap<String> generate(Diagram d)
	{
		StringMap<String> r = new StringMap<String>();

		// The diagram returns a dynamically typed iterator, so hasNext and next are called by
		// field name through the runtime.
		Object it = d.iterator();
		while (Runtime.toBool((Boolean) Runtime.callField(it, "hasNext", null))) {
			Set set = (Set) Runtime.callField(it, "next", null);
			// An association produces a file only when it is an association class; plain
			// associations produce none.
			if (Std.isOfType(set, Association.class) && !((Association) set).isClass()) {
				continue;
			}
			// The file name is the lowercased class name, for example Person becomes person.py; a
			// later set whose name lowercases the same replaces the earlier entry.
			r.set(set.className.toLowerCase() + ".py", generateClass(set));
		}

		return r;
	}
	

	/**
		Generates a Python class.
		@param	set		The set class from which the Python class is to be generated.
		@return			The generated code.
	**/
	public static String generateClass(Set set)
	{
		String r = addImports(set);

		// Interfaces get no class line, so their static fields, constructor and methods follow the
		// imports directly.
		if (!set.isInterface) {
			// 注意这里的继承写法，继承的类需要放在()中,不然不会存在继承的关系哦
			r += "class " + set.className + (set.superset != null ? ("(" + set.superset.className + ")") : "") + ":\n";
		}

		// Class attributes come first, then __init__, then the methods, each indented with one
		// tab.
		r += generateStaticFields(set);
		r += generateConstructor(set);
		r += generateMethods(set);
		r += "\n";

		return r;
	}


	/**
	 * Builds the import block from field types, the superclass and any generic use; each line is
	 * added only once, which Lambda.has checks before each push.
	 */
	public static String addImports(Set set)
	{
		Array<String> imports = new Array<String>();
		// This is always the first line, so annotations that name classes not yet defined, such as
		// the class itself, are not evaluated when the class is defined.
		imports.push("from __future__ import annotations");
		
		// Both plain fields and navigation fields drive the imports.
		Array<Array> lists = new Array<Array>(new Array[]{set.fields, set.navFields});
		for (int li = 0; li < lists.length; li++) {
			Array l = lists.__get(li);
			for (int fi = 0; fi < l.length; fi++) {
				Field f = (Field) l.__get(fi);
				if (Runtime.valEq(StringExt.substr(f.classType, 0, 5), "Array")) {
					if (!Runtime.toBool(Lambda.has(imports, "from typing import List"))) {
						imports.push("from typing import List");
					}
				} else if (Runtime.valEq(StringExt.substr(f.classType, 0, 8), "DateTime")) {
					if (!Runtime.toBool(Lambda.has(imports, "from datetime import datetime"))) {
						imports.push("from datetime import datetime");
					}
				} else if (Runtime.valEq(StringExt.substr(f.classType, 0, 4), "Date")) {
					if (!Runtime.toBool(Lambda.has(imports, "from datetime import date"))) {
						imports.push("from datetime import date");
					}
				} else if (Runtime.valEq(StringExt.substr(f.classType, 0, 4), "Time")) {
					if (!Runtime.toBool(Lambda.has(imports, "from datetime import time"))) {
						imports.push("from datetime import time");
					}
				} else if (!Runtime.valEq(f.classType, "T")
					&& Runtime.valEq(StringExt.charAt(getType(f.classType), 0), StringExt.charAt(getType(f.classType), 0).toUpperCase())
					&& !Runtime.valEq(f.classType, set.className)) {
					// The remaining types whose mapped name starts upper-case are imported from
					// their lowercased module, for example Person gives from person import Person.
					// Mapped builtins such as str or int start lower-case and are skipped, as are
					// T and the class itself.
					if (!Runtime.toBool(Lambda.has(imports, "from " + f.classType.toLowerCase() + " import " + f.classType))) {
						imports.push("from " + f.classType.toLowerCase() + " import " + f.classType);
					}
				}
			}
		}
		
		// The superclass needs the same kind of import so that the class header can name it.
		if (set.superset != null) {
			if (!Runtime.toBool(Lambda.has(imports, "from " + set.superset.className.toLowerCase() + " import " + set.superset.className))) {
				// 导入直接是以 from [xxx] import xxx的形式，而不是import
				imports.push("from " + set.superset.className.toLowerCase() + " import " + set.superset.className);
			}
		}

		// If any field type uses T or any method is generic, a module-level TypeVar named T is
		// declared. Each predicate object is created once and cached in its static __hx_current
		// field.
		if (Runtime.toBool(Lambda.exists(set.fields,
				PythonCode_addImports_56__Fun_0.__hx_current != null ? PythonCode_addImports_56__Fun_0.__hx_current
				: (PythonCode_addImports_56__Fun_0.__hx_current = new PythonCode_addImports_56__Fun_0())))
				|| Runtime.toBool(Lambda.exists(set.methods,
				PythonCode_addImports_56__Fun.__hx_current != null ? PythonCode_addImports_56__Fun.__hx_current
				: (PythonCode_addImports_56__Fun.__hx_current = new PythonCode_addImports_56__Fun())))) {
			imports.push("from typing import TypeVar");
			imports.push("T = TypeVar(\"T\")");
		}
		
		// The trailing blank line separates the imports from the class header.
		return imports.join("\n") + "\n\n";
	}
	
	/**
	 * Emits each static field as a class attribute with the default value for its type; a blank
	 * line follows only when at least one was written.
	 */
	public static String generateStaticFields(Set set)
	{
		String r = "";
		boolean hasStaticFields = false;
		Array fields = set.fields;
		for (int n = 0; n < fields.length; n++) {
			Field f = (Field) fields.__get(n);
			if (f.isStatic) {
				// Private and protected members get a leading underscore, and the same prefix rule
				// is applied to every member name below.
				r += "\t" + ((f.visibility == Field.ACCESS_PRIVATE || f.visibility == Field.ACCESS_PROTECTED) ? "_" : "") + f.className + " = " + Code.getDefaultValue(f.classType, "None", null) + "\n";
				hasStaticFields = true;
			}
		}
		if (hasStaticFields)
			r += "\n";
		return r;
	}
	

	/**
	 * Emits a stub for every accessor and then for every method, choosing each body from the
	 * method name.
	 */
	public static String generateMethods(Set set)
	{
		String r = "";

		Array<Array> groups = new Array<Array>(new Array[]{set.accessors, set.methods});
		for (int g = 0; g < groups.length; g++) {
			Array methods = groups.__get(g);
			for (int n = 0; n < methods.length; n++) {
				Method m = (Method) methods.__get(n);
				Array<String> pa = new Array<String>(new String[0]);
				for (int k = 0; k < m.params.length; k++) {
					Field p = m.params.__get(k);
					// Each parameter becomes name : type, with the type mapped by getType, so a
					// parameter count of type Int gives count : int.
					pa.push(p.className + " : " + getType(p.classType));
				}
				
				// Only instance methods take self; static ones are marked with @staticmethod
				// instead.
				if (!m.isStatic) {
					pa.insert(0, "self");
				}

				// self 参数做第一个传入进行传递
				r += "\n\t" + (m.isStatic ? "@staticmethod\n\t" : "") + "def " + ((m.visibility == Field.ACCESS_PRIVATE || m.visibility == Field.ACCESS_PROTECTED) ? "_" : "") + m.className 
					+ "(" 
					+ pa.join(", ") 
					+ ")"
					+ (Runtime.valEq(m.classType, "") ? "" : " -> " + getType(m.classType))
					+ ":\n";

				// Names starting with get or set are handled as accessors in the else branch.
				// Other names choose between a list add or remove, a default return value and
				// pass.
				if (!Runtime.valEq(StringExt.substr(m.className, 0, 3), "get") && !Runtime.valEq(StringExt.substr(m.className, 0, 3), "set")) {
					if (m.params.length == 1 && (Runtime.valEq(StringExt.substr(m.className, 0, 3), "add") || Runtime.valEq(StringExt.substr(m.className, 0, 6), "remove"))) {
						// The target list field is found through getFieldFromArrayType from the
						// single parameter's type; when none is found, the body is just pass.
						Field f = set.getFieldFromArrayType(m.params.__get(0).classType);
						if (f != null) {
							r += "\t\tself." + ((f.visibility == Field.ACCESS_PRIVATE || f.visibility == Field.ACCESS_PROTECTED) ? "_" : "") + f.className + (Runtime.valEq(StringExt.substr(m.className, 0, 3), "add") ? ".append(" : ".remove(") + m.params.__get(0).className + ")\n";
							r += "\t\treturn self;\n";
						} else {
							r += "\t\tpass\n";
						}
					} else if (!Runtime.valEq(m.classType, "")) {
						r += "\t\treturn " + Code.getDefaultValue(m.classType, "None", null) + "\n";
					} else {
						r += "\t\tpass\n";
					}
				} else {
					// The field name comes from the accessor name through Code.extractFieldName;
					// when no field matches, the body is pass.
					Field f = set.getFieldCode(Code.extractFieldName(m.className, null));
					if (f != null) {
						if (Runtime.valEq(StringExt.substr(m.className, 0, 3), "set")) {
							r += "\t\tself." + ((f.visibility == Field.ACCESS_PRIVATE || f.visibility == Field.ACCESS_PROTECTED) ? "_" : "") + f.className + " = " + (m.params.length > 0 ? m.params.__get(0).className : f.className) + "\n";
						}
						// Getters and setters both return the field, and list fields are returned
						// as a copy so that callers do not share the stored list.
						r += "\t\treturn self." + ((f.visibility == Field.ACCESS_PRIVATE || f.visibility == Field.ACCESS_PROTECTED) ? "_" : "") + f.className + (Runtime.valEq(StringExt.substr(f.classType, 0, 5), "Array") ? ".copy()" : "") + "\n";
					} else {
						r += "\t\tpass\n";
					}
				}

			}
		}

		return r;
	}

	/**
	 * Writes __init__ from the first constructor only; a set without constructors gets no __init__
	 * at all.
	 */
	public static String generateConstructor(Set set)
	{
		String r = "";

		if (set.constructors.length == 0) {
			return r;
		}
		// Records whether any statement was written, so that an otherwise empty body gets pass and
		// stays valid Python.
		boolean bodyEmpty = true;

		Method c = set.constructors.__get(0);
		Array<String> pa = new Array<String>(new String[0]);
		for (int n = 0; n < c.params.length; n++) {
			Field p = c.params.__get(n);
			pa.push(p.className + " : " + getType(p.classType));
		}
		pa.insert(0, "self");

		r += "\tdef __init__ (" + pa.join(", ") + "):\n";

		if (set.superset != null) {
			// Parameters that are not fields of this class are passed on to the superclass
			Array<Field> superParams = Lambda.filter(c.params, new PythonCode_generateConstructor_125__Fun(set));
			Array<String> superParamsUnspecified = new Array<String>(new String[0]);
			for (int n = 0; n < superParams.length; n++) {
				superParamsUnspecified.push(superParams.__get(n).className);
			}
			r += "\t\tsuper().__init__(" + superParamsUnspecified.join(", ") + ")\n";
			bodyEmpty = false;
		}

		// Parameters that match a field are stored on self under that field's name, with its
		// underscore prefix if it has one.
		for (int n = 0; n < c.params.length; n++) {
			Field p = c.params.__get(n);
			Field f = set.getFieldCode(p.className);
			if (f != null) {
				r += "\t\tself." + ((f.visibility == Field.ACCESS_PRIVATE || f.visibility == Field.ACCESS_PROTECTED) ? "_" : "") + f.className + " = " + p.className + "\n";
				bodyEmpty = false;
			}
		}
		
		Array fields = set.fields;
		for (int n = 0; n < fields.length; n++) {
			Field f = (Field) fields.__get(n);
			if (f.isStatic) {
				continue;
			}

			// Non-static fields not set from a parameter start with a default from
			// Code.getDefaultValue, called with [] and None as fallbacks.
			if (!Runtime.toBool(Lambda.exists(c.params, new PythonCode_generateConstructor_139__Fun_0(f)))) {
				r += "\t\tself." + ((f.visibility == Field.ACCESS_PRIVATE || f.visibility == Field.ACCESS_PROTECTED) ? "_" : "") + f.className + " = " + Code.getDefaultValue(f.classType, "[]", "None") + "\n";
				bodyEmpty = false;
			}
		}
		
		// Navigation fields get the same default treatment as plain fields.
		Array navFields = set.navFields;
		for (int n = 0; n < navFields.length; n++) {
			Field f = (Field) navFields.__get(n);
			if (f.isStatic) {
				continue;
			}

			if (!Runtime.toBool(Lambda.exists(c.params, new PythonCode_generateConstructor_139__Fun(f)))) {
				r += "\t\tself." + ((f.visibility == Field.ACCESS_PRIVATE || f.visibility == Field.ACCESS_PROTECTED) ? "_" : "") + f.className + " = " + Code.getDefaultValue(f.classType, "[]", "None") + "\n";
				bodyEmpty = false;
			}
		}
		
		if (bodyEmpty) {
			r += "\t\tpass\n";
		}

		return r;
	}

	/**
	 * Array<X> becomes List[X] by cutting off the six-character prefix and the closing bracket, so
	 * Array<Int> gives List[Int]. String gives str; Int, Float, Double, Date, Time and DateTime
	 * are lowercased; any other type is returned unchanged.
	 */
	public static String getType(String type)
	{
		return Runtime.valEq(StringExt.substr(type, 0, 5), "Array") ? "List[" + StringExt.substr(type, 6, type.length() - 7) + "]" 
			: (Runtime.valEq(type, "String") ? "str" 
				: (Runtime.valEq(type, "Int") || Runtime.valEq(type, "Float") || Runtime.valEq(type, "Double") || Runtime.valEq(type, "Date") || Runtime.valEq(type, "Time") || Runtime.valEq(type, "DateTime") ? type.toLowerCase() : type));
	}
}
