/*
 * Runs one pooled statement inside a database transaction from the database reached through
 * appComponent.
 */
package app.shared;

public final class TransactionTask implements Action {
    public final AnalyticsHelper appComponent;

    @Override
    public final void run() {
        DbSession db = (DbSession) this.appComponent.component.dbProvider.getDb();
        // The transaction begins before acquiring a statement, so the finally block always ends
        // it; commit runs only if execute returns normally.
        db.transactions.begin();
        PooledObject stmt = null;
        try {
            stmt = db.pool.acquire();
            db.transactions.setup();
            ((PooledStatement) stmt).execute();
            db.transactions.commit();
        }
        finally {
            db.transactions.end();
            // stmt stays null if acquire throws, so only a statement that was actually obtained is
            // returned to the pool.
            if (stmt != null) {
                db.pool.release(stmt);
            }
        }
    }

    public TransactionTask(AnalyticsHelper appComponent) {
        this.appComponent = appComponent;
    }
}
