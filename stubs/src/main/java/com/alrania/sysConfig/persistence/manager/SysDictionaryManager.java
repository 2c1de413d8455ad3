/* Stand-in for the platform's dictionary service (system configuration is not rebuilt here): items of a dictionary type are read from the table SYS_DICTIONARY (stubs' schema), which ships the items that the code itself spells out. */
package com.alrania.sysConfig.persistence.manager;

import com.alrania.sysConfig.persistence.param.DictModel;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import java.util.List;

@Service
public class SysDictionaryManager {
    private final JdbcTemplate jdbc;

    public SysDictionaryManager(JdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    public List<DictModel> queryDictListItemsByCode(String code) {
        return jdbc.query("SELECT VALUE_, NAME_ FROM SYS_DICTIONARY WHERE TYPE_CODE_ = ? ORDER BY SN_", (rs, i) -> {
            DictModel item = new DictModel();
            item.setValue(rs.getString(1));
            item.setName(rs.getString(2));
            return item;
        }, code);
    }
}
