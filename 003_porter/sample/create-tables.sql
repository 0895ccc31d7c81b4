-- Sample tables for sample/config.yaml (PostgreSQL): the upload query reads s_items,
-- the download writes e_items (its "e_" prefix lets the porter truncate it first).
DROP TABLE IF EXISTS s_items;
DROP TABLE IF EXISTS e_items;
CREATE TABLE s_items (
    id        integer PRIMARY KEY,
    name      varchar(100),
    price     decimal(10, 2),
    active    boolean,
    delivered date,
    changed   timestamp
);
CREATE TABLE e_items (
    id        integer,
    name      varchar(100),
    price     decimal(10, 2),
    active    smallint,
    delivered date,
    changed   timestamp
);
INSERT INTO s_items VALUES
    (1, 'bolt', 0.25, true, '2024-05-01', '2024-05-01 10:15:00'),
    (2, 'nut', 0.10, false, '2024-05-02', '2024-05-02 11:30:00.5'),
    (3, 'washer', 0.05, true, '2024-05-03', '2024-05-03 12:45:00');
