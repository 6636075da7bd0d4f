-- The six tables of the survey application that the three utilities use, in their plainest form.
CREATE TABLE Survey (id bigint PRIMARY KEY);
CREATE TABLE Surveyquestion (id bigint PRIMARY KEY);
CREATE TABLE Surveyuseranswer (id bigint PRIMARY KEY, id_survey bigint);
CREATE TABLE Invitationtoken (id bigint PRIMARY KEY, id_survey bigint, uuid varchar(255));
CREATE TABLE Choicequestion (id bigint PRIMARY KEY);
CREATE TABLE Choiceanswer (id bigint PRIMARY KEY, id_survey bigint);
