/*
 * Holds the diagram's sets in one list, which generators walk in the order the sets were added.
 */
package model;

import haxe.iterators.ArrayIterator;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

/**
	A class diagram: its classes and associations, in the order added.
**/
public class Diagram extends HxObject
{
	public Diagram(EmptyObject empty) {}

	public Diagram()
	{
		__hx_ctor_model_Diagram(this);
	}

	protected static void __hx_ctor_model_Diagram(Diagram self)
	{
		// The EmptyObject constructor skips this step and leaves sets null.
		self.sets = new Array<Set>();
	}

	public Array<Set> sets;

	public ArrayIterator<Set> iterator()
	{
		return sets.iterator();
	}
}
