/*
 * Saves a JSON menu through MenuHelper into the greenDAO store and reads it back by menu id with
 * its relations, under Robolectric. The test checks two things: option elements come back sorted
 * by DisplayOrder rather than in input order, and availability periods keep their minute part.
 */
package ie.welvitec.welvitec_android;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import ie.welvitec.welvitec_android.dao.model.ItemOption;
import ie.welvitec.welvitec_android.dao.model.Menu;
import ie.welvitec.welvitec_android.dao.model.MenuSection;
import ie.welvitec.welvitec_android.model.net.menu.MenuServerModel;
import ie.welvitec.welvitec_android.service.db.DaoServiceFactory;
import ie.welvitec.welvitec_android.service.db.greendao.MenuDBService;
import ie.welvitec.welvitec_android.util.MenuHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The greenDAO menu store as WelvitecApplication starts it. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * Gson reads this single-quoted JSON. Chicken (DisplayOrder 2) is listed before Tofu
     * (DisplayOrder 1), and Period 10:30:00 has non-zero minutes. If the store kept input order or
     * dropped minutes, the checks below would fail.
     */
    private static final String MENU = "{'MenuId':7,'VersionGuid':'v1','IsoCurrency':'EUR','ConcessionStores':[{'Id':'c1','Name':'Upstairs'}],"
            + "'MenuSections':[{'MenuSectionId':70,'Name':'Curries','DisplayOrder':1,'IsAvailable':true,"
            + "'MenuSectionAvailability':{'AvailabilityMode':3,'AvailableTimes':[{'DayOfWeek':1,'StartTime':'11:00:00',"
            + "'Period':'10:30:00','StartTimeEarly':null,'PeriodEarly':null}]},"
            + "'MenuItems':[{'MenuItemId':700,'Name':'Green curry','Price':12.5,'IsAvailable':true,"
            + "'MenuItemOptionSets':[{'MenuItemOptionSetId':7000,'Name':'Protein','IsMasterOptionSet':true,'MinSelectCount':1,"
            + "'MaxSelectCount':1,'MenuItemOptionSetItems':[{'MenuItemOptionSetItemId':70001,'Name':'Chicken','Price':2.0,'DisplayOrder':2},"
            + "{'MenuItemOptionSetItemId':70000,'Name':'Tofu','Price':0.0,'DisplayOrder':1}]}]}]}]}";

    // rules the menus rest on that the server's seed, already in display order and on the hour, doesn't reach
    @Test
    public void storedMenuReadsBackOptionsInDisplayOrderAndTimesWithMinutes() {
        // The menu must be fully written before the read below, because the read goes to the store
        // and not to the parsed model.
        MenuHelper.saveServerMenu(new Gson().fromJson(MENU, MenuServerModel.class));

        // 7L matches the fixture's MenuId 7. The read loads sections, items and options together,
        // so the chained getters below can reach them.
        Menu menu = DaoServiceFactory.getInstance().getService(MenuDBService.class).readWithRelationsByMenuId(7L);
        MenuSection section = menu.getMenuSections().get(0);
        // The section's only AvailableTimes entry has Period 10:30:00, so the parsed period's
        // minutes must be 30, not 0.
        assertEquals(30, section.getAvailableTimesParsed().get(0).period.min);
        ItemOption option = section.getSectionItems().get(0).getItemOptions().get(0);
        // Tofu sits at index 0 only if elements are ordered by DisplayOrder (1 before 2).
        assertEquals("Tofu", option.getOptionElements().get(0).getName());
        assertEquals("Chicken", option.getOptionElements().get(1).getName());
    }
}
