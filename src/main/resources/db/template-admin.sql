-- Sample data for the template administration programs of the README (run after
-- render-templates.sql): drafts to approve or reject, an active template to update, failed imports.
INSERT INTO PDB_Category (Category, SubCategory, Name, RecordVersion) VALUES (9, 0, 'Contracts', 1);
INSERT INTO PDB_Category (Category, SubCategory, Name, RecordVersion) VALUES (9, 1, 'Leases', 1);
INSERT INTO PDB_Category (Category, SubCategory, Name, RecordVersion) VALUES (12, 0, 'Notices', 1);
INSERT INTO PDB_Category (Category, SubCategory, Name, RecordVersion) VALUES (12, 2, 'Reminders', 1);
INSERT INTO PDB_Template (TemplateID, TemplateName, Category, SubCategory, Classifier, TemplateType, TemplateVersion, RecordVersion,
  Status, Active, Deleted, Media, RenderOption, Channel, UseLatest, CreatedDTG, CreatedBy, CreatedOn)
VALUES ('BD3766D3-EDEB-4F4F-AD1F-5A2C50E46AF4', 'Notice', 12, 2, 'AB.CD', 2, 1, 22, 2, 1, 1, 2, 4, 2, 2, GETDATE(), 'tester', 'DEMO-PC');
INSERT INTO PDB_Template (TemplateID, TemplateName, TemplateType, TemplateVersion, RecordVersion, Status, Active, Deleted, CreatedDTG, CreatedBy, CreatedOn)
VALUES ('20000000-0000-0000-0000-000000000000', 'Draft-2', 2, 0, 8, 1, 2, 1, GETDATE(), 'tester', 'DEMO-PC');
INSERT INTO PDB_Template (TemplateID, TemplateName, TemplateType, TemplateVersion, RecordVersion, Status, Active, Deleted, CreatedDTG, CreatedBy, CreatedOn)
VALUES ('095B156A-1C8B-4062-B7F2-6AABCF713580', 'Draft-3', 2, 0, 2, 1, 2, 1, GETDATE(), 'tester', 'DEMO-PC');
INSERT INTO PDB_Template (TemplateID, TemplateName, TemplateType, TemplateVersion, RecordVersion, Status, Active, Deleted, CreatedDTG, CreatedBy, CreatedOn)
VALUES ('40000000-0000-0000-0000-000000000000', 'Draft-4', 2, 0, 3, 1, 2, 1, GETDATE(), 'tester', 'DEMO-PC');
INSERT INTO PDB_FailedTemplate (FailedTemplateID, TemplateName, Reason, TemplateType, RecordVersion, DomainName, CreatedDTG, CreatedBy, CreatedOn)
VALUES ('45532846-50E0-4278-8104-0F8CEA3C24B8', 'Broken-1', 'no OSQL part', 2, 1, 'demo', '2009-05-16 10:00:00', 'TestUser', 'workstation.example');
INSERT INTO PDB_FailedTemplate (FailedTemplateID, TemplateName, Reason, TemplateType, RecordVersion, DomainName, CreatedDTG, CreatedBy, CreatedOn)
VALUES ('5A1D0000-0000-0000-0000-000000000002', 'Broken-2', 'bad XSL', 2, 1, 'demo', '2009-05-16 11:00:00', 'TestUser', 'workstation.example');
