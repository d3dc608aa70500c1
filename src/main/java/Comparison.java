/**
 * Declares a less-than and a greater-than test over two untyped objects.
 */
interface Comparison {
    boolean isLess(
		Object o1,
        Object o2
    );


    boolean isGreater(
		Object o1,
        Object o2
    );

}
