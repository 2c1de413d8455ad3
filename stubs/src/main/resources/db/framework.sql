-- Tables of the stand-ins for the platform's services (user centre, dictionary, serial numbers).
CREATE TABLE IF NOT EXISTS UC_USER (
    ID_ VARCHAR(64) PRIMARY KEY,
    ACCOUNT_ VARCHAR(64),
    FULLNAME_ VARCHAR(255),
    USER_TYPE_ INT,
    MOBILE_ VARCHAR(64),
    EMAIL_ VARCHAR(255),
    STATUS_ INT DEFAULT 1
);
INSERT IGNORE INTO UC_USER (ID_, ACCOUNT_, FULLNAME_, USER_TYPE_, STATUS_) VALUES ('1', 'admin', '系统管理员', 0, 1);
CREATE TABLE IF NOT EXISTS UC_USER_ROLE (
    ACCOUNT_ VARCHAR(64),
    ROLE_CODE_ VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS SYS_DICTIONARY (
    TYPE_CODE_ VARCHAR(64),
    VALUE_ VARCHAR(64),
    NAME_ VARCHAR(255),
    SN_ INT,
    PRIMARY KEY (TYPE_CODE_, VALUE_)
);
-- 字典项：只提供代码查询、且字典项已写在代码里（枚举、字段注释）的字典类型，其余由使用者补充
-- xmgl-xmzt 项目状态：ProjectStatusEnum；xmgl-xmlx 项目类型：ProjectManagement.projectType
INSERT IGNORE INTO SYS_DICTIONARY (TYPE_CODE_, VALUE_, NAME_, SN_) VALUES
    ('xmgl-xmzt', '1', '决策', 1), ('xmgl-xmzt', '2', '立项', 2), ('xmgl-xmzt', '3', '可研', 3), ('xmgl-xmzt', '4', '规划', 4), ('xmgl-xmzt', '5', '初设', 5),
    ('xmgl-xmzt', '6', '概算', 6), ('xmgl-xmzt', '7', '施工图', 7), ('xmgl-xmzt', '8', '招投标', 8), ('xmgl-xmzt', '9', '合同', 9), ('xmgl-xmzt', '10', '施工许可', 10),
    ('xmgl-xmzt', '11', '工程施工', 11), ('xmgl-xmzt', '12', '竣工验收', 12), ('xmgl-xmzt', '13', '结算', 13), ('xmgl-xmzt', '14', '决算', 14), ('xmgl-xmzt', '15', '移交', 15),
    ('xmgl-xmlx', '1', '市政设施', 1), ('xmgl-xmlx', '2', '房建项目', 2), ('xmgl-xmlx', '3', '其它', 3);
-- xmlx-jcyj-jcwjlx 决策文件类型：DecisionBasis.decisionBasisType
INSERT IGNORE INTO SYS_DICTIONARY (TYPE_CODE_, VALUE_, NAME_, SN_) VALUES
    ('xmlx-jcyj-jcwjlx', '1', '党委会', 1), ('xmlx-jcyj-jcwjlx', '2', '董事会', 2), ('xmlx-jcyj-jcwjlx', '3', '总经理办公会', 3),
    ('xmlx-jcyj-jcwjlx', '4', '请示', 4), ('xmlx-jcyj-jcwjlx', '5', '年度计划', 5), ('xmlx-jcyj-jcwjlx', '6', '其他', 6);
-- gcgh-lx 类型：PlanningEngineering.type；cbsj-lx 类型：PreliminaryDesign.type
INSERT IGNORE INTO SYS_DICTIONARY (TYPE_CODE_, VALUE_, NAME_, SN_) VALUES
    ('gcgh-lx', '1', '工程规划', 1), ('gcgh-lx', '2', '轨道', 2), ('gcgh-lx', '3', '高压', 3), ('gcgh-lx', '4', '行洪', 4), ('gcgh-lx', '5', '其他', 5),
    ('cbsj-lx', '1', '初步设计', 1), ('cbsj-lx', '2', '轨道', 2), ('cbsj-lx', '3', '高压', 3), ('cbsj-lx', '4', '行洪', 4), ('cbsj-lx', '5', '其他', 5);
-- sgtsj-sjjd 设计阶段、sgtsj-gcgm 工程规模、sgtsj-gljb 管理级别：ConstructionDrawing.surveyUnit、designUnit、reviewBody
INSERT IGNORE INTO SYS_DICTIONARY (TYPE_CODE_, VALUE_, NAME_, SN_) VALUES
    ('sgtsj-sjjd', '1', '施工图设计', 1), ('sgtsj-sjjd', '2', '其他', 2),
    ('sgtsj-gcgm', '1', '大型', 1), ('sgtsj-gcgm', '2', '中型', 2), ('sgtsj-gcgm', '3', '小型', 3),
    ('sgtsj-gljb', '1', '公司管', 1), ('sgtsj-gljb', '2', '院（分院）管', 2);
-- htgZ-htLb 合同类别、htgl-jsfs 结算方式、htgl-htfl 合同分类：Contract.type、secondLevelType、mold
INSERT IGNORE INTO SYS_DICTIONARY (TYPE_CODE_, VALUE_, NAME_, SN_) VALUES
    ('htgZ-htLb', 'G1', '施工合同', 1), ('htgZ-htLb', 'G2', '抢修整治', 2), ('htgZ-htLb', 'G3', '补充协议', 3), ('htgZ-htLb', 'J1', '安全影响评估', 4), ('htgZ-htLb', 'J2', '白蚁合同', 5),
    ('htgZ-htLb', 'J3', '洪水影响评估', 6), ('htgZ-htLb', 'J4', '编制项目咨询合同', 7), ('htgZ-htLb', 'J5', '代理合同', 8), ('htgZ-htLb', 'J6', '地址灾害危险性评估合同', 9), ('htgZ-htLb', 'J7', '方案报告编制合同', 10),
    ('htgZ-htLb', 'J8', '防雷装置安全监测监测合同', 11), ('htgZ-htLb', 'J9', '工程概算审核', 12), ('htgZ-htLb', 'J10', '工程概算审核表', 13), ('htgZ-htLb', 'J11', '工程质量检测合同', 14), ('htgZ-htLb', 'J12', '官网内窥监测合同', 15),
    ('htgZ-htLb', 'J13', '规划设计合同', 16), ('htgZ-htLb', 'J14', '规划咨询合同', 17), ('htgZ-htLb', 'J15', '洪水影响评价合同', 18), ('htgZ-htLb', 'J16', '环境检测影响评价合同', 19), ('htgZ-htLb', 'J17', '环境检测服务合同', 20),
    ('htgZ-htLb', 'J18', '技术服务合同', 21), ('htgZ-htLb', 'J19', '监理合同', 22), ('htgZ-htLb', 'J20', '勘察合同', 23), ('htgZ-htLb', 'J21', '检测合同', 24), ('htgZ-htLb', 'J22', '勘察设计合同', 25),
    ('htgZ-htLb', 'J23', '勘察外业见证合同', 26), ('htgZ-htLb', 'J24', '勘察文件审核合同', 27), ('htgZ-htLb', 'J25', '桥荷载试验合同', 28), ('htgZ-htLb', 'J26', '设计合同', 29), ('htgZ-htLb', 'J27', '设计补充协议', 30),
    ('htgZ-htLb', 'J28', '审查合同', 31), ('htgZ-htLb', 'J29', '施工图设计合同', 32), ('htgZ-htLb', 'J30', '施工图设计文件审核合同', 33), ('htgZ-htLb', 'J31', '试验监测技术服务合同', 34), ('htgZ-htLb', 'J32', '消防设施监测合同', 35),
    ('htgZ-htLb', 'J33', '续签合同', 36), ('htgZ-htLb', 'J34', '预算编制合同', 37), ('htgZ-htLb', 'J35', '预算审核合同', 38), ('htgZ-htLb', 'J36', '造价咨询合同', 39), ('htgZ-htLb', 'J37', '造价审核合同', 40),
    ('htgZ-htLb', 'J38', '招标代理合同', 41), ('htgZ-htLb', 'J39', '资产评估委托合同', 42), ('htgZ-htLb', 'J40', '质量监测合同', 43), ('htgZ-htLb', 'J41', '咨询合同', 44), ('htgZ-htLb', 'F1', '安全管理协议', 45),
    ('htgZ-htLb', 'F2', '机械设备租赁服务合同', 46), ('htgZ-htLb', 'F3', '应急救援协议', 47), ('htgZ-htLb', 'F4', '咨询服务合同', 48), ('htgZ-htLb', 'C1', '采购合同', 49), ('htgZ-htLb', 'P1', '安全保护协议', 50),
    ('htgZ-htLb', 'P2', '电费结算协议', 51), ('htgZ-htLb', 'P3', '工程合同', 52), ('htgZ-htLb', 'P4', '技术咨询合同', 53), ('htgZ-htLb', 'P5', '监理合同', 54), ('htgZ-htLb', 'P6', '临时供用电合同', 55),
    ('htgZ-htLb', 'P7', '施工合同', 56), ('htgZ-htLb', 'P8', '占绿补偿', 57), ('htgZ-htLb', '1', '其他', 58),
    ('htgl-jsfs', '1', '包干', 1), ('htgl-jsfs', '2', '暂定', 2),
    ('htgl-htfl', '1', 'G-工程类', 1), ('htgl-htfl', '2', 'J-技术类合同', 2), ('htgl-htfl', '3', 'F-服务类合同', 3),
    ('htgl-htfl', '4', 'C-采购类合同', 4), ('htgl-htfl', '5', 'P-配套类合同', 5), ('htgl-htfl', '6', '其他', 6);
-- jdgl-yt 用途（注释只写出 1）、jdgl-sfyzjjh 是否有资金计划、jdgl-jspj 结算票据：ProgressManage.purpose、haveFundPlan、settlementBillType
INSERT IGNORE INTO SYS_DICTIONARY (TYPE_CODE_, VALUE_, NAME_, SN_) VALUES
    ('jdgl-yt', '1', '工程款', 1),
    ('jdgl-sfyzjjh', '0', '是', 1), ('jdgl-sfyzjjh', '1', '否', 2),
    ('jdgl-jspj', '1', '发票', 1), ('jdgl-jspj', '2', '收据', 2), ('jdgl-jspj', '3', '其他', 3);
-- gcyb-tblx 填报类型、gcyb-tbf 填报方：ProgressManageReport.portType、portUnit
INSERT IGNORE INTO SYS_DICTIONARY (TYPE_CODE_, VALUE_, NAME_, SN_) VALUES
    ('gcyb-tblx', '1', '周报', 1), ('gcyb-tblx', '2', '月报', 2),
    ('gcyb-tbf', '1', '业主方', 1), ('gcyb-tbf', '2', '监理方', 2), ('gcyb-tbf', '3', '设计方', 3), ('gcyb-tbf', '4', '施工方', 4);
CREATE TABLE IF NOT EXISTS SYS_SERIAL_NO (
    ALIAS_ VARCHAR(64) PRIMARY KEY,
    REGULATION_ VARCHAR(255),
    NO_LENGTH_ INT,
    CUR_VALUE_ BIGINT
);
INSERT IGNORE INTO SYS_SERIAL_NO (ALIAS_, REGULATION_, NO_LENGTH_, CUR_VALUE_) VALUES ('htwybh', '施工合同{yyyy}{NO}', 4, 0);
INSERT IGNORE INTO SYS_SERIAL_NO (ALIAS_, REGULATION_, NO_LENGTH_, CUR_VALUE_) VALUES ('gcgl_zlzg', 'ZLZG{yyyy}{MM}{NO}', 4, 0);
INSERT IGNORE INTO SYS_SERIAL_NO (ALIAS_, REGULATION_, NO_LENGTH_, CUR_VALUE_) VALUES ('gcgl_aqgl', 'AQRZ{yyyy}{MM}{dd}{NO}', 2, 0);
INSERT IGNORE INTO SYS_SERIAL_NO (ALIAS_, REGULATION_, NO_LENGTH_, CUR_VALUE_) VALUES ('gcgl_bggl', 'BGGL{yyyy}{MM}{dd}{NO}', 2, 0);
INSERT IGNORE INTO SYS_SERIAL_NO (ALIAS_, REGULATION_, NO_LENGTH_, CUR_VALUE_) VALUES ('gcgl_zlxj', 'ZLXJ{yyyy}{MM}{dd}{NO}', 2, 0);
