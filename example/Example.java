/*
 * Builds a small diagram with Student extending Person, one association class and one bare
 * association. Gets from PythonCode.generate a map from file name to Python source, then writes
 * each entry into the folder named by the first argument.
 */
import code.PythonCode;
import haxe.ds.StringMap;
import haxe.ds._StringMap.StringMapKeyIterator;
import java.nio.file.Files;
import java.nio.file.Path;
import model.Association;
import model.Diagram;
import model.Field;
import model.Method;
import model.Set;

/**
	Builds a small class diagram and writes the Python files that PythonCode.generate makes of it
	into the folder named by the first argument.
**/
public class Example
{
	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception
	{
		Set person = new Set("Person");
		Field name = new Field("name", "String");
		// Per the tests, private members come out in Python with a leading underscore.
		name.visibility = Field.ACCESS_PRIVATE;
		Field count = new Field("count", "Int");
		count.isStatic = true;
		person.fields.push(name);
		person.fields.push(new Field("pets", "Array<Pet>"));
		person.fields.push(count);
		Method init = new Method("new", "");
		init.params.push(new Field("name", "String"));
		person.constructors.push(init);
		person.accessors.push(new Method("getName", "String"));
		// Given the Array<Pet> field above, the tests expect addPet to append to that list and
		// return self.
		Method addPet = new Method("addPet", "Person");
		addPet.params.push(new Field("pet", "Pet"));
		person.methods.push(addPet);

		Set student = new Set("Student");
		student.superset = person;
		student.fields.push(new Field("school", "String"));
		Method studentInit = new Method("new", "");
		studentInit.params.push(new Field("name", "String"));
		studentInit.params.push(new Field("school", "String"));
		student.constructors.push(studentInit);

		// Ownership carries a field, so it gets its own file; Friendship below has no members and
		// gets none.
		Association ownership = new Association("Ownership");
		ownership.fields.push(new Field("since", "Date"));
		ownership.constructors.push(new Method("new", ""));

		Diagram d = new Diagram();
		d.sets.push(person);
		d.sets.push(student);
		d.sets.push(ownership);
		d.sets.push(new Association("Friendship"));

		StringMap<String> files = PythonCode.generate(d);
		StringMapKeyIterator<String> names = (StringMapKeyIterator<String>) files.keys();
		while (names.hasNext()) {
			String file = names.next();
			// args[0] must name an existing folder; Files.writeString creates or overwrites each
			// file.
			Files.writeString(Path.of(args[0], file), (String) files.get(file));
		}
	}
}
