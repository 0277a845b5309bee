/*
 * Base for database services that wraps one greenDAO entity DAO behind save, delete and read
 * calls. Subclasses supply the DAO for the shared DaoSession, and chopped splits long id lists so
 * queries stay within a bound on bound variables.
 */
package ie.welvitec.welvitec_android.service.db.greendao;

import de.greenrobot.dao.AbstractDao;

import ie.welvitec.welvitec_android.dao.db.DaoSession;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDBService<T>
{
    private DaoSession mDaoSession;
    /**
     * Used as the chunk size for IN queries over many ids.
     */
    public static final int MAX_COUNT_VARIABLES = 50;
    private static final String ID_DIVIDER      = ",";

    protected BaseDBService(DaoSession daoSession)
    {
        mDaoSession = daoSession;
    }

    protected DaoSession getSession()
    {
        return mDaoSession;
    }

    protected abstract AbstractDao<T, ?> getDaoObject(DaoSession daoSession);

    public void save(T element)
    {
        getDaoObject(getSession()).insertOrReplace(element);
    }

    public void saveAll(List<T> list)
    {
        // An empty list returns early without touching the DAO.
        if(list.isEmpty())
            return;
        getDaoObject(getSession()).insertOrReplaceInTx(list);
    }

    public void delete(T element)
    {
        getDaoObject(getSession()).delete(element);
    }

    public void deleteAll(List<T> list)
    {
        getDaoObject(getSession()).deleteInTx(list);
    }

    public List<T> readAll()
    {
        return getDaoObject(getSession()).loadAll();
    }

    public T readById(long id)
    {
        // Looks up by SQLite row id rather than a key property.
        return getDaoObject(getSession()).loadByRowId(id);
    }

    public void deleteAll()
    {
        getDaoObject(getSession()).deleteAll();
    }

    /**
     * Splits list into consecutive copies of at most L items; for example 7 items with L = 3 give
     * sizes 3, 3 and 1. L must be above zero or i never advances.
     */
    static <T> List<List<T>> chopped(List<T> list, final int L) {
        List<List<T>> parts = new ArrayList<List<T>>();
        final int N = list.size();
        for (int i = 0; i < N; i += L) {
            parts.add(new ArrayList<T>(
                    list.subList(i, Math.min(N, i + L)))
            );
        }
        return parts;
    }


}
