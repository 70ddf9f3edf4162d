package rc;

/** Marks a constructor parameter; it carries no behaviour. */
public @interface h_2 {
}
