/*
 * Abstract MainCoroutineDispatcher that also implements Delay; the public marker-taking
 * constructor delegates to the private no-argument one.
 */
package s6;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class b_2 extends MainCoroutineDispatcher implements Delay {
	private b_2() {}

	public b_2(DefaultConstructorMarker initArgs) {
		this();
	}
}
