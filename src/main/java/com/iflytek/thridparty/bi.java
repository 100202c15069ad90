/*
 * Forwards every a(name, value) call, with its bf, to bf.access$3100.
 */
package com.iflytek.thridparty;

final class bi implements bd {
	final bf a;

	bi(bf bridge) {
		this.a = bridge;
	}

	@Override
	public final void a(String name, int value) {
		bf.access$3100(this.a, name, value);
	}
}
