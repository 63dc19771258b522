package s6;

import k6.e_2;

import r6.c0_2;
import r6.d1_2;

public abstract class b_2 extends d1_2 implements c0_2 {
	private b_2() {}

	/**
	 * initArgs is ignored; every instance is built through the private constructor.
	 */
	public b_2(e_2 initArgs) {
		this();
	}
}
