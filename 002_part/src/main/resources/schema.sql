-- The case database used by DBlookup: the documents of each case, and the clusters (JSON) stored for each case.
-- Safe to load again: existing tables are kept.
CREATE TABLE IF NOT EXISTS case_document (
	case_no TEXT NOT NULL,
	title TEXT NOT NULL,
	content TEXT NOT NULL,
	PRIMARY KEY (case_no, title)
);

CREATE TABLE IF NOT EXISTS case_cluster (
	case_no TEXT NOT NULL PRIMARY KEY,
	cluster_json TEXT NOT NULL
);
