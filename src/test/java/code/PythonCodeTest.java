/*
 * Checks PythonCode's output against exact Python text: which files generate makes, the class
 * line, import lines, static fields, the constructor, accessors, methods and type names. The two
 * helpers build fields and methods with a chosen visibility, static flag and parameters.
 */
package code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import haxe.ds.StringMap;
import model.Association;
import model.Diagram;
import model.Field;
import model.Method;
import model.Set;
import org.junit.Test;

public class PythonCodeTest
{
	static Field field(String name, String type, int visibility, boolean isStatic)
	{
		Field f = new Field(name, type);
		f.visibility = visibility;
		f.isStatic = isStatic;
		return f;
	}

	/**
	 * Parameters are pushed in argument order, which is the order they take in the generated
	 * signature.
	 */
	static Method method(String name, String type, Field... params)
	{
		Method m = new Method(name, type);
		for (Field p : params) {
			m.params.push(p);
		}
		return m;
	}

	@Test
	public void generateWritesOneFileForEachClassAndAssociationClass()
	{
		Set person = new Set("Person");
		Association owns = new Association("Owns");
		owns.fields.push(new Field("since", "Date"));
		Diagram d = new Diagram();
		d.sets.push(person);
		d.sets.push(owns);
		d.sets.push(new Association("Knows"));

		StringMap<String> files = PythonCode.generate(d);

		// Files are keyed by the lower-cased class name plus ".py"; Knows has no members, so it
		// gets no file, while Owns has a field and does.
		assertEquals(PythonCode.generateClass(person), files.get("person.py"));
		assertTrue(files.exists("owns.py"));
		assertFalse(files.exists("knows.py"));
	}

	@Test
	public void generateClassNamesTheSuperclassAndWritesNoClassLineForAnInterface()
	{
		Set person = new Set("Person");
		Set student = new Set("Student");
		student.superset = person;
		Set named = new Set("Named");
		named.isInterface = true;

		// An empty class gives only the future import, a blank line and the class line, with no
		// body.
		assertEquals("from __future__ import annotations\n\nclass Person:\n\n", PythonCode.generateClass(person));
		assertTrue(PythonCode.generateClass(student).contains("\nclass Student(Person):\n"));
		// An interface gets no class line at all.
		assertFalse(PythonCode.generateClass(named).contains("class "));
	}

	@Test
	public void addImportsImportsEachUsedTypeOnce()
	{
		Set student = new Set("Student");
		student.superset = new Set("Person");
		student.fields.push(new Field("grades", "Array<Int>"));
		student.fields.push(new Field("courses", "Array<Course>"));
		student.fields.push(new Field("born", "Date"));
		student.fields.push(new Field("seen", "DateTime"));
		student.fields.push(new Field("name", "String"));
		student.fields.push(new Field("age", "Int"));
		student.fields.push(new Field("mentor", "Student"));
		student.navFields.push(new Field("owner", "Owner"));

		// The expected text fixes the order: List for the arrays, then date, datetime, the
		// navigation type and the superclass. String, Int, the class's own name and the element
		// type Course add nothing, and each import appears once.
		assertEquals("from __future__ import annotations\nfrom typing import List\nfrom datetime import date\n"
				+ "from datetime import datetime\nfrom owner import Owner\nfrom person import Person\n\n",
				PythonCode.addImports(student));
	}

	@Test
	public void addImportsDeclaresTypeVarOnlyForGenericMembers()
	{
		Set box = new Set("Box");
		box.fields.push(new Field("item", "T"));
		Set list = new Set("List");
		list.methods.push(method("add", "", new Field("item", "Array<T>")));
		Set plain = new Set("Plain");
		plain.methods.push(method("add", "Int", new Field("item", "Int")));

		String typeVar = "from typing import TypeVar\nT = TypeVar(\"T\")\n";
		// A field typed T is enough for the TypeVar lines, and a parameter typed Array<T> also
		// triggers them, while Int members do not.
		assertEquals("from __future__ import annotations\n" + typeVar + "\n", PythonCode.addImports(box));
		assertTrue(PythonCode.addImports(list).contains(typeVar));
		assertFalse(PythonCode.addImports(plain).contains("TypeVar"));
	}

	@Test
	public void generateStaticFieldsWritesOnlyStaticFields()
	{
		Set set = new Set("Counter");
		set.fields.push(field("count", "Int", Field.ACCESS_PUBLIC, true));
		set.fields.push(field("total", "Array<Int>", Field.ACCESS_PRIVATE, true));
		set.fields.push(new Field("name", "String"));
		Set none = new Set("None");
		none.fields.push(new Field("name", "String"));

		// Static fields sit at class level with the private prefix; an Int gets 0, but a static
		// Array gets None, unlike the [] a constructor gives. A class with no static fields gives
		// the empty string, not a blank line.
		assertEquals("\tcount = 0\n\t_total = None\n\n", PythonCode.generateStaticFields(set));
		assertEquals("", PythonCode.generateStaticFields(none));
	}

	@Test
	public void generateConstructorAssignsParametersAndDefaults()
	{
		Set student = new Set("Student");
		student.superset = new Set("Person");
		student.fields.push(field("school", "String", Field.ACCESS_PRIVATE, false));
		student.fields.push(new Field("grades", "Array<Int>"));
		student.fields.push(new Field("age", "Int"));
		student.fields.push(new Field("score", "Float"));
		student.fields.push(new Field("nick", "String"));
		student.fields.push(field("count", "Int", Field.ACCESS_PUBLIC, true));
		student.navFields.push(new Field("mentor", "Teacher"));
		student.constructors.push(method("new", "", new Field("name", "String"), new Field("school", "String")));

		// The expected text passes name, which Student does not declare, on to super().__init__,
		// and assigns school because Student declares it. It then gives every other instance field
		// and navigation field its default and skips the static count.
		assertEquals("\tdef __init__ (self, name : str, school : str):\n\t\tsuper().__init__(name)\n"
				+ "\t\tself._school = school\n\t\tself.grades = []\n\t\tself.age = 0\n\t\tself.score = 0.0\n"
				+ "\t\tself.nick = \"\"\n\t\tself.mentor = None\n", PythonCode.generateConstructor(student));
	}

	@Test
	public void generateConstructorWritesNothingWithoutConstructorAndPassForAnEmptyBody()
	{
		Set set = new Set("Empty");
		assertEquals("", PythonCode.generateConstructor(set));
		set.constructors.push(new Method("new", ""));
		// No constructor writes nothing; a constructor with no parameters and no fields writes
		// pass as its body.
		assertEquals("\tdef __init__ (self):\n\t\tpass\n", PythonCode.generateConstructor(set));
	}

	@Test
	public void generateMethodsWritesAccessorsThenMethods()
	{
		Set owner = new Set("Owner");
		owner.fields.push(field("name", "String", Field.ACCESS_PRIVATE, false));
		owner.fields.push(new Field("pets", "Array<Pet>"));
		owner.methods.push(method("addPet", "Owner", new Field("pet", "Pet")));
		owner.methods.push(method("removePet", "Owner", new Field("pet", "Pet")));
		owner.methods.push(method("addToy", "Owner", new Field("toy", "Toy")));
		owner.methods.push(method("age", "Int"));
		Method secret = method("secret", "");
		secret.visibility = Field.ACCESS_PRIVATE;
		owner.methods.push(secret);
		Method make = method("make", "Owner");
		make.isStatic = true;
		owner.methods.push(make);
		owner.accessors.push(method("getPets", "Array<Pet>"));
		Method setName = method("setName", "Owner", new Field("name", "String"));
		setName.visibility = Field.ACCESS_PROTECTED;
		owner.accessors.push(setName);
		owner.accessors.push(method("getNick", "String"));
		owner.accessors.push(method("setPets", "Owner", new Field("list", "Array<Pet>")));

		// Accessors come before methods, each in list order. getPets returns a copy of pets;
		// protected setName becomes _setName and writes _name; getNick finds no nick field and
		// writes pass. addPet and removePet find the Array<Pet> field and append or remove, while
		// addToy finds no Array<Toy> field. age returns Int's default, private secret has no
		// return arrow, and static make drops self.
		assertEquals("\n\tdef getPets(self) -> List[Pet]:\n\t\treturn self.pets.copy()\n"
				+ "\n\tdef _setName(self, name : str) -> Owner:\n\t\tself._name = name\n\t\treturn self._name\n"
				+ "\n\tdef getNick(self) -> str:\n\t\tpass\n"
				+ "\n\tdef setPets(self, list : List[Pet]) -> Owner:\n\t\tself.pets = list\n\t\treturn self.pets.copy()\n"
				+ "\n\tdef addPet(self, pet : Pet) -> Owner:\n\t\tself.pets.append(pet)\n\t\treturn self;\n"
				+ "\n\tdef removePet(self, pet : Pet) -> Owner:\n\t\tself.pets.remove(pet)\n\t\treturn self;\n"
				+ "\n\tdef addToy(self, toy : Toy) -> Owner:\n\t\tpass\n"
				+ "\n\tdef age(self) -> int:\n\t\treturn 0\n"
				+ "\n\tdef _secret(self):\n\t\tpass\n"
				+ "\n\t@staticmethod\n\tdef make() -> Owner:\n\t\treturn None\n", PythonCode.generateMethods(owner));
	}

	@Test
	public void getTypeMapsDiagramTypesToPython()
	{
		// List element types stay as written, so Array<Int> gives List[Int], while String becomes
		// str, DateTime becomes datetime and class names pass through.
		assertEquals("List[Int]", PythonCode.getType("Array<Int>"));
		assertEquals("str", PythonCode.getType("String"));
		assertEquals("datetime", PythonCode.getType("DateTime"));
		assertEquals("Pet", PythonCode.getType("Pet"));
	}
}
