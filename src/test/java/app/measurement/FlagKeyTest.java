package app.measurement;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FlagKeyTest {

    @Test
    public void flagReadsItsSupplierUnderAnyOfTheFourMethodNames() {
        FlagSupplier byGetValue = new FlagSupplier() {
            @Override
            public Object getValue() {
                return 7L;
            }
        };
        FlagSupplier byDefaultValue = new FlagSupplier() {
            @Override
            public Object defaultValue() {
                return "x";
            }
        };
        FlagSupplier byLongConfig = new FlagSupplier() {
            @Override
            public Object getLongConfig() {
                return 3L;
            }
        };
        assertEquals(7L, new FlagKey("a", 1L, 2L, byGetValue).get(null));
        assertEquals("x", new FlagKey("b", "", "", byDefaultValue).get(null));
        assertEquals(3L, new FlagKey("c", 1L, 2L, byLongConfig).get(null));
    }

    private static FlagSupplier supplier(Object value) {
        return new FlagSupplier() {
            @Override
            public Object get() {
                return value;
            }
        };
    }

    @Test
    public void perAppValueWinsOverTheSupplier() {
        assertEquals(9L, new FlagKey("a", 1L, 2L, supplier(7L)).get(9L));
    }

    @Test
    public void missingSupplierOrValueGivesTheDefaultAndAFailingOneTheFallback() {
        assertEquals(25, new FlagKey("a", 25, 25, null).get(null));
        assertEquals(false, new FlagKey("b", false, false, new FlagSupplier() {
        }).get(null));
        assertEquals(3600000L, new FlagKey("c", 86400000L, 3600000L, new FlagSupplier() {
            @Override
            public Object get() {
                throw new IllegalStateException();
            }
        }).get(null));
    }
}
