/*
 * Final subclass that adds nothing, so it shares the client's static pool state.
 */
package jalrarix.sdk4.libbasebinder;

public final class Core extends BinderPoolClient {
}
