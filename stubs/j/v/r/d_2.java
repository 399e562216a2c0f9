package j.v.r;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Room's TableInfo under its shortened name: holds a TableInfo, built from the
 * expected shape or read from the database, and compares and prints through it.
 */
public final class d_2 {
    public final TableInfo info;

    public d_2(String name, Map<String, a> columns, Set<b> foreignKeys, Set<d_3> indices) {
        final Map<String, TableInfo.Column> infoColumns = new HashMap<>();
        for (Map.Entry<String, a> column : columns.entrySet()) {
            infoColumns.put(column.getKey(), column.getValue().column);
        }
        final Set<TableInfo.ForeignKey> infoForeignKeys = new HashSet<>();
        for (b foreignKey : foreignKeys) {
            infoForeignKeys.add(foreignKey.foreignKey);
        }
        final Set<TableInfo.Index> infoIndices = new HashSet<>();
        for (d_3 index : indices) {
            infoIndices.add(index.index);
        }
        this.info = new TableInfo(name, infoColumns, infoForeignKeys, infoIndices);
    }

    private d_2(TableInfo info) {
        this.info = info;
    }

    /** read: the shape of the table as the database holds it. */
    public static d_2 a(j.x.a.b database, String tableName) {
        return new d_2(TableInfo.read(database.database, tableName));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d_2 && info.equals(((d_2) o).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    /** TableInfo.Column under its shortened name. */
    public static final class a {
        final TableInfo.Column column;

        public a(String name, String type, boolean notNull, int primaryKeyPosition,
                String defaultValue, int createdFrom) {
            this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue,
                    createdFrom);
        }
    }

    /** TableInfo.ForeignKey under its shortened name. */
    public static final class b {
        final TableInfo.ForeignKey foreignKey;

        public b(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                List<String> referenceColumnNames) {
            this.foreignKey = new TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames,
                    referenceColumnNames);
        }
    }

    /** TableInfo.Index under its shortened name. */
    public static final class d_3 {
        final TableInfo.Index index;

        public d_3(String name, boolean unique, List<String> columns, List<String> orders) {
            this.index = new TableInfo.Index(name, unique, columns, orders);
        }
    }
}
