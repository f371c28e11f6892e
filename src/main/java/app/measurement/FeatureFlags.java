package app.measurement;

import app.data.ComponentRegistrar;
import app.data.ComponentRegistrarB;
import app.encoding.ProviderFactory;
import app.encoding.SdkConfigSuppliers;
import app.proxy.StringTable;
import app.storage.CodecRegistry;
import app.config.IntFlagDefaultL;
import checks.IntDefault;
import checks.LongDefault;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Holds the measurement flag keys. Each key is built once in the static block below, in source
 * order, and appended to allFlags in that same order.
 */
public abstract class FeatureFlags {
    /**
     * Lists every registered flag, including those not kept in a field. The synchronized wrapper
     * guards single reads and appends, but iterating still needs a lock on the list itself.
     */
    public static final List allFlags = Collections.synchronizedList(new ArrayList());

    public static final FlagKey flag1400;
    public static final FlagKey flag1401;
    public static final FlagKey flag1402;

    public static final FlagKey flag1403;
    public static final FlagKey flag1405;
    public static final FlagKey flag1407;
    public static final FlagKey flag1408;
    public static final FlagKey flag1409;
    public static final FlagKey flag1410;
    public static final FlagKey flag1411;
    public static final FlagKey flag1412;
    public static final FlagKey flag1413;
    public static final FlagKey flag1414;
    public static final FlagKey flag1415;
    public static final FlagKey flag1416;
    public static final FlagKey flag1417;
    public static final FlagKey flag1419;
    public static final FlagKey flag1421;
    public static final FlagKey flag1422;
    public static final FlagKey flag1423;
    public static final FlagKey flag1424;
    public static final FlagKey flag1425;
    public static final FlagKey flag1426;
    public static final FlagKey flag1427;
    public static final FlagKey flag1428;
    public static final FlagKey flag1429;
    public static final FlagKey flag1430;
    public static final FlagKey flag1431;
    public static final FlagKey flag1432;
    public static final FlagKey flag1433;
    public static final FlagKey flag1434;
    public static final FlagKey flag1435;
    public static final FlagKey flag1436;
    public static final FlagKey flag1437;
    public static final FlagKey flag1438;
    public static final FlagKey flag1439;
    public static final FlagKey flag1441;
    public static final FlagKey flag1442;
    public static final FlagKey flag1443;
    public static final FlagKey flag1444;
    public static final FlagKey flag1445;
    public static final FlagKey flag1446;
    public static final FlagKey flag1447;
    public static final FlagKey flag1448;
    public static final FlagKey flag1449;
    public static final FlagKey flag1450;
    public static final FlagKey flag1452;
    public static final FlagKey flag1453;
    public static final FlagKey flag1454;
    public static final FlagKey flag1455;
    public static final FlagKey flag1456;
    public static final FlagKey flag1457;
    public static final FlagKey flag1458;
    public static final FlagKey flag1459;
    public static final FlagKey flag1460;
    public static final FlagKey flag1461;
    public static final FlagKey flag1462;
    public static final FlagKey flag1463;
    public static final FlagKey flag1464;
    public static final FlagKey flag1465;
    public static final FlagKey flag1466;
    public static final FlagKey flag1467;
    public static final FlagKey flag1468;
    public static final FlagKey flag1469;
    public static final FlagKey flag1470;
    public static final FlagKey flag1471;
    public static final FlagKey flag1472;
    public static final FlagKey flag1473;
    public static final FlagKey flag1474;
    public static final FlagKey flag1475;
    public static final FlagKey flag1476;
    public static final FlagKey flag1478;
    public static final FlagKey flag1479;
    public static final FlagKey flag1480;
    public static final FlagKey flag1481;
    public static final FlagKey flag1482;
    public static final FlagKey flag1484;
    public static final FlagKey flag1485;
    public static final FlagKey flag1486;
    public static final FlagKey flag1487;
    public static final FlagKey flag1488;
    public static final FlagKey flag1489;
    public static final FlagKey flag1490;
    public static final FlagKey flag1491;
    public static final FlagKey flag1492;
    public static final FlagKey flag1493;
    public static final FlagKey flag1494;
    public static final FlagKey flag1495;
    public static final FlagKey flag1496;

    static {
        Collections.synchronizedSet(new HashSet());
        // The literal's type fixes the boxed default type. An L suffix gives Long, a plain number
        // Integer, d Double, and true or false Boolean. Default and fallback are equal except
        // where noted.
        flag1400 = register(StringTable.get(1400), 10000L, 10000L, CodecRegistry.INSTANCE);
        flag1401 = register(StringTable.get(1401), 86400000L, 86400000L, LongDefault.INSTANCE);
        // This is the only flag whose two values differ: 86400000 is 24 × 3600000.
        flag1402 = register(StringTable.get(1402), 86400000L, 3600000L, LongFlag3.INSTANCE);
        // Both name and value come from StringTable. The one value object is passed as both
        // default and fallback.
        String name1403 = StringTable.get(1403);
        String value1404 = StringTable.get(1404);
        flag1403 = register(name1403, value1404, value1404, StringFlagReader3.INSTANCE);
        String name1405 = StringTable.get(1405);
        String value1406 = StringTable.get(1406);
        // StringFlagDefault returns a String, so its type matches the String value given here.
        flag1405 = register(name1405, value1406, value1406, StringFlagDefault.INSTANCE);
        flag1407 = register(StringTable.get(1407), 100, 100, IntFlagProvider.INSTANCE);
        flag1408 = register(StringTable.get(1408), 65536, 65536, MeasurementIntFlag.INSTANCE);
        flag1409 = register(StringTable.get(1409), 65536, 65536, IntFlagReader.INSTANCE);
        flag1410 = register(StringTable.get(1410), 1000, 1000, IntFlagReader1.INSTANCE);
        flag1411 = register(StringTable.get(1411), 100000, 100000, IntFlagProviderM.INSTANCE);
        flag1412 = register(StringTable.get(1412), 1000, 1000, IntFlagDefaultL.INSTANCE);
        flag1413 = register(StringTable.get(1413), 50000, 50000, ComponentRegistrar.INSTANCE);
        flag1414 = register(StringTable.get(1414), 10000, 10000, IntDefault.INSTANCE);
        flag1415 = register(StringTable.get(1415), 10, 10, ProviderFactory.INSTANCE);
        flag1416 = register(StringTable.get(1416), 100000, 100000, ComponentRegistrarB.INSTANCE);
        String name1417 = StringTable.get(1417);
        String value1418 = StringTable.get(1418);
        flag1417 = register(name1417, value1418, value1418, LongFlagReader.INSTANCE);
        flag1419 = register(StringTable.get(1419), 43200000L, 43200000L, SdkConfigSuppliers.INSTANCE);
        // This key is registered without a field, so it is reachable only through allFlags. The
        // same holds for the other calls whose result is dropped.
        register(StringTable.get(1420), 3600000L, 3600000L, IntFlag4.INSTANCE);
        flag1421 = register(StringTable.get(1421), 3600000L, 3600000L, StringFlagReader6.INSTANCE);
        flag1422 = register(StringTable.get(1422), 10000L, 10000L, IntFlagV.INSTANCE);
        flag1423 = register(StringTable.get(1423), 1000L, 1000L, IntFlagV1.INSTANCE);
        flag1424 = register(StringTable.get(1424), 500L, 500L, IntFlagV2.INSTANCE);
        flag1425 = register(StringTable.get(1425), 60000L, 60000L, IntFlagV3.INSTANCE);
        flag1426 = register(StringTable.get(1426), 86400000L, 86400000L, FlagSupplier1.INSTANCE);
        // 604800000 is 7 × 86400000.
        flag1427 = register(StringTable.get(1427), 604800000L, 604800000L, FlagSupplier2.INSTANCE);
        flag1428 = register(StringTable.get(1428), 15000L, 15000L, FlagSupplier3.INSTANCE);
        flag1429 = register(StringTable.get(1429), 1800000L, 1800000L, FlagSupplier4.INSTANCE);
        flag1430 = register(StringTable.get(1430), 6, 6, FlagSupplier5.INSTANCE);
        // 2419200000 exceeds Integer.MAX_VALUE (2147483647), so the L suffix is required. It
        // equals 28 × 86400000.
        flag1431 = register(StringTable.get(1431), 2419200000L, 2419200000L, FlagSupplier6.INSTANCE);
        flag1432 = register(StringTable.get(1432), 4, 4, FlagSupplier7.INSTANCE);
        flag1433 = register(StringTable.get(1433), 200, 200, FlagSupplier8.INSTANCE);
        // These three flags pass null as the supplier, and FlagKey receives that null. The cast
        // only gives the literal a type.
        flag1434 = register(StringTable.get(1434), 25, 25, (FlagSupplier) null);
        flag1435 = register(StringTable.get(1435), 500, 500, (FlagSupplier) null);
        flag1436 = register(StringTable.get(1436), 25, 25, (FlagSupplier) null);
        flag1437 = register(StringTable.get(1437), 5000L, 5000L, IntFlag5.INSTANCE);
        flag1438 = register(StringTable.get(1438), Boolean.FALSE, Boolean.FALSE, BooleanFlag8.INSTANCE);
        String name1439 = StringTable.get(1439);
        String value1440 = StringTable.get(1440);
        flag1439 = register(name1439, value1440, value1440, StringFlagReader7.INSTANCE);
        // These negative defaults keep separate boxed types: Long -1, Integer -2 and Double -3.0.
        // Code reading them must cast to the matching type.
        flag1441 = register(StringTable.get(1441), -1L, -1L, LongFlag7.INSTANCE);
        flag1442 = register(StringTable.get(1442), -2, -2, IntFlag6.INSTANCE);
        flag1443 = register(StringTable.get(1443), -3.0d, -3.0d, DoubleFlag.INSTANCE);
        flag1444 = register(StringTable.get(1444), 50, 50, IntFlagReader3.INSTANCE);
        // Supplier class names do not match value types here and below, such as an Integer with a
        // Boolean-named supplier. The literal alone decides the stored type.
        flag1445 = register(StringTable.get(1445), 100, 100, BooleanFlagSupplier6.INSTANCE);
        flag1446 = register(StringTable.get(1446), false, false, BooleanFlagProvider.INSTANCE);
        flag1447 = register(StringTable.get(1447), true, true, BooleanFlagSupplier4.INSTANCE);
        flag1448 = register(StringTable.get(1448), true, true, BooleanFlagReader4.INSTANCE);
        flag1449 = register(StringTable.get(1449), false, false, BooleanFlagReader7.INSTANCE);
        flag1450 = register(StringTable.get(1450), true, true, BooleanFlagProviderY.INSTANCE);
        register(StringTable.get(1451), true, true, BooleanFlagReader2.INSTANCE);
        flag1452 = register(StringTable.get(1452), false, false, (FlagSupplier) null);
        flag1453 = register(StringTable.get(1453), false, false, BooleanFlagProviderB.INSTANCE);
        flag1454 = register(StringTable.get(1454), true, true, BooleanFlagReaderC.INSTANCE);
        flag1455 = register(StringTable.get(1455), false, false, LongFlagProvider.INSTANCE);
        flag1456 = register(StringTable.get(1456), false, false, BooleanFlagProviderR.INSTANCE);
        flag1457 = register(StringTable.get(1457), false, false, BooleanFlagReader3.INSTANCE);
        flag1458 = register(StringTable.get(1458), true, true, BooleanFlagProviderS.INSTANCE);
        flag1459 = register(StringTable.get(1459), true, true, DoubleFlagProvider.INSTANCE);
        flag1460 = register(StringTable.get(1460), false, false, BoolFlagReader2.INSTANCE);
        flag1461 = register(StringTable.get(1461), false, false, IntFlagReader4.INSTANCE);
        flag1462 = register(StringTable.get(1462), true, true, StringFlagReader.INSTANCE);
        flag1463 = register(StringTable.get(1463), false, false, BooleanFlag4.INSTANCE);
        flag1464 = register(StringTable.get(1464), false, false, IntFlagProviderB.INSTANCE);
        flag1465 = register(StringTable.get(1465), false, false, LongFlagSupplier5.INSTANCE);
        flag1466 = register(StringTable.get(1466), false, false, StringFlagProvider1.INSTANCE);
        flag1467 = register(StringTable.get(1467), false, false, BooleanFlagReader.INSTANCE);
        flag1468 = register(StringTable.get(1468), false, false, StringFlagProvider2.INSTANCE);
        flag1469 = register(StringTable.get(1469), false, false, StringFlagProvider3.INSTANCE);
        flag1470 = register(StringTable.get(1470), true, true, BooleanFlagReader6.INSTANCE);
        flag1471 = register(StringTable.get(1471), true, true, IntFlagReader2.INSTANCE);
        flag1472 = register(StringTable.get(1472), false, false, LongFlag6.INSTANCE);
        flag1473 = register(StringTable.get(1473), false, false, BooleanFlagReader8.INSTANCE);
        flag1474 = register(StringTable.get(1474), false, false, IntFlag2.INSTANCE);
        flag1475 = register(StringTable.get(1475), true, true, StringFlagReader1.INSTANCE);
        flag1476 = register(StringTable.get(1476), true, true, StringFlagReader4.INSTANCE);
        register(StringTable.get(1477), false, false, StringFlagReader2.INSTANCE);
        flag1478 = register(StringTable.get(1478), true, true, IntFlagReader6.INSTANCE);
        flag1479 = register(StringTable.get(1479), true, true, BooleanFlag2.INSTANCE);
        flag1480 = register(StringTable.get(1480), true, true, LongFlagProvider2.INSTANCE);
        flag1481 = register(StringTable.get(1481), true, true, StringFlagSupplier1.INSTANCE);
        flag1482 = register(StringTable.get(1482), true, true, BooleanFlag7.INSTANCE);
        register(StringTable.get(1483), true, true, BooleanFlag5.INSTANCE);
        flag1484 = register(StringTable.get(1484), true, true, BooleanFlagReader5.INSTANCE);
        flag1485 = register(StringTable.get(1485), true, true, IntFlagReader5.INSTANCE);
        flag1486 = register(StringTable.get(1486), 604800000L, 604800000L, BooleanFlagSupplier1.INSTANCE);
        flag1487 = register(StringTable.get(1487), true, true, BooleanFlagSupplier9.INSTANCE);
        flag1488 = register(StringTable.get(1488), true, true, IntFlagV4.INSTANCE);
        flag1489 = register(StringTable.get(1489), true, true, BooleanFlagProvider1.INSTANCE);
        flag1490 = register(StringTable.get(1490), false, false, BooleanFlagReader1.INSTANCE);
        flag1491 = register(StringTable.get(1491), false, false, BooleanFlag.INSTANCE);
        // IntFlagDefault narrows its Long source to int, so this Integer default has the same type
        // as that supplier's result.
        flag1492 = register(StringTable.get(1492), 203590, 203590, IntFlagDefault.INSTANCE);
        flag1493 = register(StringTable.get(1493), true, true, BooleanFlag3.INSTANCE);
        flag1494 = register(StringTable.get(1494), true, true, BooleanFlagReader9.INSTANCE);
        flag1495 = register(StringTable.get(1495), true, true, BooleanFlagProviderT.INSTANCE);
        flag1496 = register(StringTable.get(1496), false, false, BooleanFlagProvider2.INSTANCE);
    }

    // Creates a flag and records it in allFlags.
    public static FlagKey register(String name, Object defaultValue, Object fallbackValue, FlagSupplier supplier) {
        FlagKey flag = new FlagKey(name, defaultValue, fallbackValue, supplier);
        allFlags.add(flag);
        return flag;
    }
}
