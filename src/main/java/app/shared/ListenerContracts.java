package app.shared;

/** The listener contracts that callbacks such as ConfigCallback name. */
public final class ListenerContracts {

    private ListenerContracts() {
    }

    /** A listener contract; it declares no methods of its own. */
    public interface ListenerContract {
    }
}
