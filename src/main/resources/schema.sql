-- The monitoring server's tables, as the web client's SQL and the stand-ins use them.
-- ConnectionPool runs this file on first use; the per-day sample tables
-- STATSDATA<month>_<day>_<year> (POLLID, TTIME, VAL REAL, INSTANCE) are made by whoever writes samples.
CREATE TABLE IF NOT EXISTS ManagedObject (name TEXT PRIMARY KEY, displayName TEXT, customDisplayName TEXT, type TEXT, ownerName TEXT, status INTEGER DEFAULT 5, managed TEXT DEFAULT 'true', parentKey TEXT, classname TEXT DEFAULT 'Node', statusUpdateTime INTEGER, statusPollTime INTEGER, pollEnabled TEXT DEFAULT 'true', pollPeriod INTEGER DEFAULT 300);
CREATE TABLE IF NOT EXISTS TopoObject (name TEXT PRIMARY KEY, ownerName TEXT, ipAddress TEXT, isSNMP TEXT DEFAULT 'false');
CREATE TABLE IF NOT EXISTS OpManagerObject (name TEXT PRIMARY KEY, category TEXT, dependency TEXT);
CREATE TABLE IF NOT EXISTS SnmpInterface (name TEXT PRIMARY KEY, ifIndex INTEGER, ifDescr TEXT, ifSpeed REAL);
CREATE TABLE IF NOT EXISTS IpAddress (name TEXT PRIMARY KEY, parentNode TEXT);
CREATE TABLE IF NOT EXISTS PortObject (name TEXT PRIMARY KEY, portIfIndex INTEGER, portIfDescr TEXT, portIfSpeed REAL, portAdminStatus TEXT, portState TEXT);
CREATE TABLE IF NOT EXISTS PortObjectToDevice (name TEXT, macAddress TEXT);
CREATE TABLE IF NOT EXISTS WirelessSwitchPort (name TEXT PRIMARY KEY, WS_POE TEXT, WS_TYPE TEXT, WS_DUPLEX TEXT, WS_POWER TEXT, WS_CONFIGSPEED TEXT);
CREATE TABLE IF NOT EXISTS ThinAP (name TEXT PRIMARY KEY, WS_PORTNAME TEXT);
CREATE TABLE IF NOT EXISTS SensorObject (name TEXT PRIMARY KEY, macAddress TEXT);
CREATE TABLE IF NOT EXISTS MobileUnit (name TEXT PRIMARY KEY, muMacAddress TEXT, apName TEXT);
CREATE TABLE IF NOT EXISTS AccessPoint (name TEXT PRIMARY KEY, macAddress TEXT);
CREATE TABLE IF NOT EXISTS PolledData (id INTEGER PRIMARY KEY, name TEXT, agent TEXT, oid TEXT, parentObj TEXT, policyName TEXT, lastTimeValue INTEGER DEFAULT 0, timeVal INTEGER DEFAULT 0, period INTEGER DEFAULT 300, isMultiple TEXT DEFAULT 'false', thresholdEnabled TEXT DEFAULT 'false', displayName TEXT);
CREATE TABLE IF NOT EXISTS MapDB (name TEXT PRIMARY KEY, label TEXT, topology TEXT, imageName TEXT);
CREATE TABLE IF NOT EXISTS MapSymbol (name TEXT, mapName TEXT, objName TEXT, label TEXT, iconName TEXT, type TEXT, objType TEXT, parentName TEXT, groupName TEXT, menuName TEXT, className TEXT DEFAULT 'MapSymbol', PRIMARY KEY (name, mapName));
CREATE TABLE IF NOT EXISTS MapLink (name TEXT, mapName TEXT, objName TEXT, label TEXT, source TEXT, dest TEXT, PRIMARY KEY (name, mapName));
CREATE TABLE IF NOT EXISTS UserToBViewList (userName TEXT, bviewName TEXT);
CREATE TABLE IF NOT EXISTS SSIDDetails (name TEXT, APSSID TEXT);
CREATE TABLE IF NOT EXISTS UserPasswordTable (userName TEXT PRIMARY KEY, password TEXT, allBViews TEXT DEFAULT 'false');
CREATE TABLE IF NOT EXISTS UserOperations (userName TEXT, operation TEXT);
CREATE TABLE IF NOT EXISTS Alert (entity TEXT PRIMARY KEY, source TEXT, category TEXT, severity INTEGER, previousSeverity INTEGER, owner TEXT, message TEXT, groupName TEXT, createTime INTEGER, modTime INTEGER);
CREATE TABLE IF NOT EXISTS Event (id INTEGER PRIMARY KEY, entity TEXT, source TEXT, category TEXT, severity INTEGER, text TEXT, time INTEGER);
CREATE TABLE IF NOT EXISTS Annotation (entity TEXT, who TEXT, time INTEGER, notes TEXT);
CREATE TABLE IF NOT EXISTS Settings (name TEXT PRIMARY KEY, value TEXT);
CREATE TABLE IF NOT EXISTS Outage (name TEXT, instance TEXT DEFAULT 'Device', startTime INTEGER, endTime INTEGER);
CREATE TABLE IF NOT EXISTS SnmpTableRow (objName TEXT, rowIndex INTEGER, columnName TEXT, value TEXT);
INSERT OR IGNORE INTO UserPasswordTable VALUES ('root', 'public', 'true');
INSERT INTO UserOperations SELECT 'root', op FROM (SELECT 'Configure Dependency' AS op UNION SELECT 'Change Category' UNION SELECT 'Configure Monitor' UNION SELECT 'Configure Discovery') WHERE NOT EXISTS (SELECT 1 FROM UserOperations WHERE userName = 'root' AND operation = op);
CREATE TABLE IF NOT EXISTS PrinterObject (name TEXT PRIMARY KEY, statusInt INTEGER);
CREATE TABLE IF NOT EXISTS Network (name TEXT PRIMARY KEY, discover TEXT DEFAULT 'true');
CREATE TABLE IF NOT EXISTS ServiceList (name TEXT PRIMARY KEY, port INTEGER);
CREATE TABLE IF NOT EXISTS HourlyStatsData (POLLID INTEGER, TTIME INTEGER, INSTANCE TEXT, VAL REAL, MINVALUE REAL, MAXVALUE REAL);
CREATE TABLE IF NOT EXISTS DeviceService (name TEXT, service TEXT, status INTEGER DEFAULT 5, PRIMARY KEY (name, service));
