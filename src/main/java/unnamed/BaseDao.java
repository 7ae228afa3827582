/*
 * Generic single and batch write operations that each entity's data access interface inherits for
 * its own type T.
 */
package unnamed;

import java.util.List;

/**
 * The writes every DAO has: insert and update replace, delete goes by primary key.
 */
public interface BaseDao<T> {

    void insert(T entity);

    void insert(List<T> entities);

    void update(T entity);

    void update(List<T> entities);

    void delete(T entity);
}
