/*
 * Stores admin URLs and tracks which one is current through a per-row Boolean flag. setCurrentUrl
 * rewrites the flag on every row so the chosen id is the only one marked, and getCurrentUrl
 * returns the first row whose flag is true.
 */
package ie.welvitec.welvitec_android.service.db.greendao;

import de.greenrobot.dao.AbstractDao;

import ie.welvitec.welvitec_android.dao.db.DaoSession;
import ie.welvitec.welvitec_android.dao.model.AdminUrl;

import java.util.List;

public class AdminUrlDBService extends BaseDBService<AdminUrl>
{
    protected AdminUrlDBService(DaoSession daoSession)
    {
        super(daoSession);
    }

    @Override
    protected AbstractDao<AdminUrl, ?> getDaoObject(DaoSession daoSession)
    {
        return daoSession.getAdminUrlDao();
    }


    public AdminUrl getCurrentUrl(){
        if(readAll()==null){
            return  null;
        }
        for(AdminUrl url:readAll()){
            // A null flag counts as not current.
            if(url.getFlagCurrnetUrl()!=null&&url.getFlagCurrnetUrl()){
                return  url;
            }
        }
        return  null;
    }
    public void  setCurrentUrl(long id){
        List<AdminUrl> list=readAll();
        if(list==null){
            return;
        }

        for(AdminUrl url:list){
            // Example: ids 1, 2, 3 with id 2 chosen leave only row 2 flagged; an unknown id clears
            // every flag.
            if(url.getId().equals(id)){
                url.setFlagCurrnetUrl(true);
            }else{
                url.setFlagCurrnetUrl(false);
            }
        }
        // All rows are written back in one transaction.
        getSession().getAdminUrlDao().insertOrReplaceInTx(list);

    }

}
