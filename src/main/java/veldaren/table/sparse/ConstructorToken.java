/*
 * Empty class whose instance is the extra argument of SingleItemList's package constructor.
 */
package veldaren.table.sparse;

class ConstructorToken {
	ConstructorToken() {
	}
	
}
