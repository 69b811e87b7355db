-- Sample data for the render programs of the README: an App table for the templates' osql, two
-- categories and the templates the programs ask for. Plain T-SQL; run once on the Dbx database.
CREATE TABLE AppCustomer (ID bigint, Name nvarchar(50));
INSERT INTO AppCustomer VALUES (123, 'Ada');
INSERT INTO PDB_Category (Category, SubCategory, Name, RecordVersion) VALUES (1, 0, 'Letters', 1);
INSERT INTO PDB_Category (Category, SubCategory, Name, RecordVersion) VALUES (1, 1, 'Customers', 1);
INSERT INTO PDB_Template (TemplateID, TemplateName, Category, SubCategory, TemplateType, TemplateVersion, RecordVersion,
  Status, Active, Deleted, Media, RenderOption, Channel, UseLatest, RenderArgument, SystemArgument, Osql, Xsl, Pdw, CreatedBy, CreatedOn)
SELECT '63A32A23-B681-47B6-90C9-63A7572A6D7F', 'Letter', 1, 1, 2, 1, 2, 2, 1, 1, 4, 2, 16, 2,
  '<RenderArgument><Parameters><Parameter Name="@1"><DataType IsArray="false" Name="BIGINT"/></Parameter></Parameters></RenderArgument>',
  '<PdxParameter><SpecificImplements><SpecificImplement><ParameterIndex>1</ParameterIndex><ParameterName>@1</ParameterName></SpecificImplement></SpecificImplements></PdxParameter>',
  CAST('select Name from AppCustomer where ID = ? FOR XML AUTO, root(''PdwData'')' AS varbinary(max)),
  CAST('<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:w="http://schemas.openxmlformats.org/wordprocessingml/2006/main"><xsl:template match="/"><w:document><w:body><xsl:for-each select="PdwData/AppCustomer"><w:p><w:r><w:t>Dear <xsl:value-of select="@Name"/></w:t></w:r></w:p></xsl:for-each></w:body></w:document></xsl:template></xsl:stylesheet>' AS varbinary(max)),
  CAST('Dear [Name]' AS varbinary(max)), 'tester', 'DEMO-PC';
INSERT INTO PDB_Template (TemplateID, TemplateName, Category, SubCategory, TemplateType, TemplateVersion, RecordVersion,
  Status, Active, Deleted, Media, RenderOption, Channel, UseLatest, RenderArgument, SystemArgument, Osql, Xsl, Pdw, CreatedBy, CreatedOn)
SELECT '45532846-50E0-4278-8104-0F8CEA3C24B8', TemplateName, Category, SubCategory, TemplateType, TemplateVersion, 22,
  Status, Active, Deleted, Media, RenderOption, Channel, UseLatest, RenderArgument, SystemArgument, Osql, Xsl, Pdw, CreatedBy, CreatedOn
FROM PDB_Template WHERE TemplateID = '63A32A23-B681-47B6-90C9-63A7572A6D7F';
