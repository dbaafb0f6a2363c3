CREATE TABLE versions (id INTEGER PRIMARY KEY, name TEXT NOT NULL);
INSERT INTO versions (name) VALUES ('5.1.5'), ('5.1.6'), ('5.1.7');
