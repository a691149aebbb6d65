package lib.reflect.util;

/* Stand-in for a reflection helper library (placeholder name, not served); written from its one caller. */
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FieldScanner {
    private FieldScanner() {
    }

    /** The declared fields of the class and its superclasses, made accessible. */
    public static List<Field> getAllFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                try {
                    f.setAccessible(true);
                } catch (RuntimeException ignored) {
                }
            }
            fields.addAll(Arrays.asList(c.getDeclaredFields()));
        }
        for (Field f : fields) {
            try {
                f.setAccessible(true);
            } catch (RuntimeException ignored) {
            }
        }
        return fields;
    }
}
