/*
 * Process-wide singleton that opens the greenDAO database and hands out one cached instance per
 * database-service class. init must run before getService, which builds each service reflectively
 * through its DaoSession constructor and caches it by class. destroy closes the open helper.
 */
package ie.welvitec.welvitec_android.service.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ie.welvitec.welvitec_android.dao.db.DaoMaster;
import ie.welvitec.welvitec_android.dao.db.DaoSession;
import ie.welvitec.welvitec_android.service.db.greendao.BaseDBService;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DaoServiceFactory
{

    private static DaoServiceFactory INSTANCE;
    private Map<Class<? extends BaseDBService>, Object> mServices = new ConcurrentHashMap<>();
    private DaoSession mDaoSession;
    private DaoMaster.DevOpenHelper mHelper;

    private DaoServiceFactory()
    {

    }

    public static DaoServiceFactory getInstance()
    {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // racing threads from each creating one.
        if(INSTANCE == null) {
            synchronized(DaoServiceFactory.class) {
                if(INSTANCE == null) {
                    INSTANCE = new DaoServiceFactory();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The database file is named after the app's package name.
     */
    public void init(Context context)
    {
        //initialize DB
        mHelper = new DaoMaster.DevOpenHelper(context, context.getPackageName(), null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
    }

    public void destroy()
    {
        mHelper.close();
    }

    public synchronized <T extends BaseDBService> T getService(Class<T> clazz)
    {

        if(mDaoSession == null) {
            throw new IllegalStateException("Before use you need call init() method");
        }

        // Nested calls from service field initialisers re-enter this synchronized method on the
        // same thread, which Java locks allow.
        if(!mServices.containsKey(clazz)) {
            try {
                Constructor declaredConstructor = clazz.getDeclaredConstructor(DaoSession.class);
                // Service constructors are protected, so access is forced before invoking.
                declaredConstructor.setAccessible(true);
                T service = (T) declaredConstructor.newInstance(mDaoSession);
                mServices.put(clazz, service);
            } catch (Exception e) {
                // Any reflection failure, including a missing DaoSession constructor, surfaces as
                // an unchecked exception.
                throw new RuntimeException("Error creating DAO service", e);
            }
        }
        return (T) mServices.get(clazz);
    }
}
